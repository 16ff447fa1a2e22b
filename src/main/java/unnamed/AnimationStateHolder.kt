/*
 * Keeps the values of an animated element in three sets of fields (base, target and override),
 * plus a phase held in an observable state. It also holds five animations, for scale, alpha,
 * offset, color and pivot, that are created on first use. The override states default to not
 * overridden, with scale and alpha 1, color 0 and a centered pivot. syncAnimations reads the
 * current overrides into the override fields and snaps each animation to the target values in a
 * fixed order. When the phase is MutatingPendingCatchUp, it then runs a catch-up block and moves
 * the phase on to Mutating. Its CatchUpFrame stores the targets and the resume point across every
 * suspension.
 */
package unnamed

class AnimationStateHolder {
    var node: HolderNode? = null
    var layer: LayerHandle? = null
    var beginListener: BeginListener? = null
    var completeListener: CompleteListener? = null
    /**
     * Starts as Idle. syncAnimations moves it from MutatingPendingCatchUp to MutatingCatchingUp,
     * then to Mutating.
     */
    val phaseState: MutableValue = BoxedValues.mutableStateOf(HolderPhase.Idle)
    @JvmField
    val animatableGroup = AnimatableGroup()
    /**
     * Each property has an on/off state and a value state, both read by syncAnimations.
     */
    val overrides: OverrideSet
    val createdAt: Long
    var baseOffset: Long
    var baseScale: Float
    var baseAlpha: Float
    var basePivot: Long
    var targetTranslation: Long
    var targetScale: Float
    var targetAlpha: Float
    var targetOffset: Long
    var targetColor: Long
    var targetPivot: Long
    var overrideScale: Float
    var overrideAlpha: Float
    var overrideColor: Long
    var overridePivot: Long
    val scaleAnimation: DeferredValue
    val alphaAnimation: DeferredValue
    val offsetAnimation: DeferredValue
    val colorAnimation: DeferredValue
    val pivotAnimation: DeferredValue

    init {
        val overrideSet = OverrideSet()
        val disabled = false
        overrideSet.scaleOverridden = BoxedValues.mutableStateOf(disabled)
        overrideSet.scale = FloatState(1.0f)
        overrideSet.alphaOverridden = BoxedValues.mutableStateOf(disabled)
        overrideSet.alpha = FloatState(1.0f)
        overrideSet.pivotOverridden = BoxedValues.mutableStateOf(disabled)
        val center = Pivots.pack(0.5f, 0.5f)
        overrideSet.pivot = BoxedValues.mutableStateOf(PivotPoint(center))
        overrideSet.colorOverridden = BoxedValues.mutableStateOf(disabled)
        overrideSet.color = BoxedValues.mutableStateOf(ColorValue(0L))
        overrides = overrideSet
        val marker = MonotonicTimeSource.marker
        // Creation time in nanoseconds, relative to the time source's start rather than to
        // wall-clock time.
        createdAt = System.nanoTime() - MonotonicTimeSource.startNanos
        baseOffset = 0L
        baseScale = 1.0f
        baseAlpha = 1.0f
        basePivot = Pivots.pack(0.5f, 0.5f)
        targetTranslation = 0L
        targetScale = 1.0f
        targetAlpha = 1.0f
        targetOffset = 0L
        targetColor = 0L
        targetPivot = Pivots.pack(0.5f, 0.5f)
        overrideScale = 1.0f
        overrideAlpha = 1.0f
        overrideColor = 0L
        overridePivot = Pivots.pack(0.5f, 0.5f)
        val scaleFactory = AnimationFactory(15)
        val mode = LazyThreadSafetyMode.NONE
        // Each animation is obtained through getValue when syncAnimations first needs it.
        scaleAnimation = Lazies.create(mode, scaleFactory)
        alphaAnimation = Lazies.create(mode, AnimationFactory(16))
        offsetAnimation = Lazies.create(mode, AnimationFactory(17))
        colorAnimation = Lazies.create(mode, AnimationFactory(18))
        pivotAnimation = Lazies.create(mode, AnimationFactory(19))
        OwnerCallback(this, 16)
    }

    fun phase(): HolderPhase = phaseState.getValue() as HolderPhase

    fun isHandoff(): Boolean = phase() == HolderPhase.Handoff

    /**
     * True for all three mutating phases, including those still waiting for a catch-up or running
     * one.
     */
    fun isMutating(): Boolean =
        phase() == HolderPhase.MutatingPendingCatchUp || phase() == HolderPhase.MutatingCatchingUp || phase() == HolderPhase.Mutating

    /**
     * Moves every animation to the current targets, then runs the catch-up block
     * if a catch-up is pending.
     */
    fun syncAnimations(continuation: SuspendFrame?): Any? {
        // Reuses the frame handed back on resumption, marked by the sign bit of its label.
        val frame: CatchUpFrame =
            if (continuation is CatchUpFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                continuation
            } else {
                CatchUpFrame(this, continuation)
            }
        val result = frame.result
        val label = frame.label
        val state = this.phaseState
        val catchingUp = HolderPhase.MutatingCatchingUp
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // These locals hold the targets during one pass. They are copied into the frame before
        // each suspension and restored from it on resumption, since locals do not survive a
        // suspension.
        var scale = 0f
        var alpha = 0f
        var offset = 0L
        var color = 0L
        var pivot = 0L
        // Step to continue with: 2-5 the remaining animations, 6 the catch-up, 7 the final phase check.
        val stage: Int
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Targets are captured once at the start, so changes to the target fields while an
                // animation is suspended do not affect this pass.
                scale = targetScale
                alpha = targetAlpha
                offset = targetOffset
                color = targetColor
                pivot = targetPivot
                // A property that is not overridden reads as its neutral value: scale and alpha 1,
                // color 0, pivot centered.
                overrideScale = if (overrides.isScaleOverridden()) (overrides.scale as FloatState).floatValue() else 1.0f
                overrideAlpha = if (overrides.isAlphaOverridden()) (overrides.alpha as FloatState).floatValue() else 1.0f
                val currentColor: Long
                if (overrides.isColorOverridden()) {
                    currentColor = ((overrides.color as MutableValue).getValue() as ColorValue).value
                } else {
                    currentColor = 0L
                }
                overrideColor = currentColor
                overridePivot = if ((overrides.pivotOverridden as MutableValue).getValue() as Boolean)
                    ((overrides.pivot as MutableValue).getValue() as PivotPoint).value else Pivots.pack(0.5f, 0.5f)
                val animation = scaleAnimation.getValue() as AnimatableHolder
                frame.targetScale = scale
                frame.targetAlpha = alpha
                frame.targetOffset = offset
                frame.targetColor = color
                frame.targetPivot = pivot
                frame.label = 1
                // The label is set before snapTo, so a resumption continues at the alpha step.
                if (animation.snapTo(frame, scale) === suspended) {
                    return suspended
                }
                stage = 2
            }
            // Labels 1 to 5 restore the saved targets and continue with the next step. Label 6
            // needs none, because only the final phase check remains.
            1 -> {
                pivot = frame.targetPivot
                color = frame.targetColor
                offset = frame.targetOffset
                alpha = frame.targetAlpha
                scale = frame.targetScale
                ResultChecks.throwOnFailure(result)
                stage = 2
            }
            2 -> {
                pivot = frame.targetPivot
                color = frame.targetColor
                offset = frame.targetOffset
                alpha = frame.targetAlpha
                scale = frame.targetScale
                ResultChecks.throwOnFailure(result)
                stage = 3
            }
            3 -> {
                pivot = frame.targetPivot
                color = frame.targetColor
                offset = frame.targetOffset
                alpha = frame.targetAlpha
                scale = frame.targetScale
                ResultChecks.throwOnFailure(result)
                stage = 4
            }
            4 -> {
                pivot = frame.targetPivot
                color = frame.targetColor
                offset = frame.targetOffset
                alpha = frame.targetAlpha
                scale = frame.targetScale
                ResultChecks.throwOnFailure(result)
                stage = 5
            }
            5 -> {
                pivot = frame.targetPivot
                color = frame.targetColor
                offset = frame.targetOffset
                alpha = frame.targetAlpha
                scale = frame.targetScale
                ResultChecks.throwOnFailure(result)
                stage = 6
            }
            6 -> {
                ResultChecks.throwOnFailure(result)
                stage = 7
            }
            else -> {
                Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The stage checks emulate fall-through: stage 2 runs every remaining snap and stage 5
        // only the pivot snap. For example, resuming at label 3 gives stage 4, which snaps color
        // and pivot.
        if (stage <= 2) {
            val animation = alphaAnimation.getValue() as AnimatableHolder
            frame.targetScale = scale
            frame.targetAlpha = alpha
            frame.targetOffset = offset
            frame.targetColor = color
            frame.targetPivot = pivot
            frame.label = 2
            if (animation.snapTo(frame, alpha) === suspended) {
                return suspended
            }
        }
        if (stage <= 3) {
            val animation = offsetAnimation.getValue() as AnimatableHolder
            val target = OffsetValue(offset)
            frame.targetScale = scale
            frame.targetAlpha = alpha
            frame.targetOffset = offset
            frame.targetColor = color
            frame.targetPivot = pivot
            frame.label = 3
            if (animation.snapTo(frame, target) === suspended) {
                return suspended
            }
        }
        if (stage <= 4) {
            val animation = colorAnimation.getValue() as AnimatableHolder
            val target = ColorValue(color)
            frame.targetScale = scale
            frame.targetAlpha = alpha
            frame.targetOffset = offset
            frame.targetColor = color
            frame.targetPivot = pivot
            frame.label = 4
            if (animation.snapTo(frame, target) === suspended) {
                return suspended
            }
        }
        if (stage <= 5) {
            val animation = pivotAnimation.getValue() as AnimatableHolder
            val target = PivotPoint(pivot)
            frame.targetScale = scale
            frame.targetAlpha = alpha
            frame.targetOffset = offset
            frame.targetColor = color
            frame.targetPivot = pivot
            frame.label = 5
            if (animation.snapTo(frame, target) === suspended) {
                return suspended
            }
        }
        if (stage <= 6) {
            // Without a pending catch-up, the pass ends after the snaps and the phase is left as
            // it is.
            if (phase() != HolderPhase.MutatingPendingCatchUp) {
                return Unit
            }
            // The phase changes before the block starts, so observers see MutatingCatchingUp while
            // it runs.
            state.setValue(catchingUp)
            val block = ScopedBlock(this, null, 10)
            frame.targetScale = scale
            frame.targetAlpha = alpha
            frame.targetOffset = offset
            frame.targetColor = color
            frame.targetPivot = pivot
            frame.label = 6
            // Label 6 means the catch-up is running; resuming there skips straight to the phase
            // check.
            if (Builders.coroutineScope(block, frame) === suspended) {
                return suspended
            }
        }
        // The phase is advanced only if it is still MutatingCatchingUp, so a phase set elsewhere
        // during the catch-up is not overwritten.
        if (phase() == catchingUp) {
            state.setValue(HolderPhase.Mutating)
        }
        return Unit
    }
}
