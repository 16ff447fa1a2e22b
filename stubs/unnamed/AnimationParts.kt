/*
 * Stand-ins for Jetpack Compose's animation internals that AnimatableHolder, SpringAnimations and
 * AnimationStateHolder use: Animatable's state, vectors, bounds and mutate blocks, the animation
 * specs and easings, the interactions and Dp, the compiled calls of Animatable's animateTo and
 * snapTo, and the layer animation's phases, overrides, packed values, animation factory, catch-up
 * block and the compiled frame of its syncAnimations. No animation is run: an animation snaps to
 * its target, and the catch-up block has nothing to do.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope

/** TwoWayConverter: a value to and from its vector. */
interface ValueConverter {
    fun toVector(value: Any?): AnimVector
    fun fromVector(vector: AnimVector): Any?
}

/** AnimationVector: float components by index. */
open class AnimVector(private vararg val components: Float) {
    fun size(): Int = components.size
    fun get(index: Int): Float = components[index]
    fun set(value: Float, index: Int) {
        components[index] = value
    }
}

class Vector1D(value: Float) : AnimVector(value)
class Vector2D(first: Float, second: Float) : AnimVector(first, second)
class Vector3D(first: Float, second: Float, third: Float) : AnimVector(first, second, third)

/** AnimationVector's copy(): a new vector of the same size and values. */
object AnimationVectors {
    @JvmStatic
    fun copy(vector: AnimVector): AnimVector = when (vector) {
        is Vector1D -> Vector1D(vector.get(0))
        is Vector2D -> Vector2D(vector.get(0), vector.get(1))
        is Vector3D -> Vector3D(vector.get(0), vector.get(1), vector.get(2))
        else -> AnimVector(*FloatArray(vector.size()) { vector.get(it) })
    }
}

/** Animatable's unbounded limits, one pair for each vector size. */
object VectorLimits {
    private const val LOW = Float.NEGATIVE_INFINITY
    private const val HIGH = Float.POSITIVE_INFINITY
    @JvmField val MIN_1D: AnimVector = Vector1D(LOW)
    @JvmField val MIN_2D: AnimVector = Vector2D(LOW, LOW)
    @JvmField val MIN_3D: AnimVector = Vector3D(LOW, LOW, LOW)
    @JvmField val MIN_4D = AnimVector(LOW, LOW, LOW, LOW)
    @JvmField val MAX_1D: AnimVector = Vector1D(HIGH)
    @JvmField val MAX_2D: AnimVector = Vector2D(HIGH, HIGH)
    @JvmField val MAX_3D: AnimVector = Vector3D(HIGH, HIGH, HIGH)
    @JvmField val MAX_4D = AnimVector(HIGH, HIGH, HIGH, HIGH)
}

/** mutableStateOf for the callers that read a typed value. */
object StateCells {
    @JvmStatic
    fun <T> create(value: T): TypedCell<T> = TypedCell(value)
}

/** A MutableValue whose value has its holder's type. */
class TypedCell<T>(value: T) : MutableValue(value, null) {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}

/** AnimationState: the current value, at rest. */
class AnimState(converter: ValueConverter, initialValue: Any?) {
    @JvmField val valueState = StateCells.create(initialValue)
    @JvmField val velocity: AnimVector = converter.toVector(initialValue).also {
        for (index in 0 until it.size()) it.set(0f, index)
    }
    @JvmField var frameTime = Long.MIN_VALUE
}

/**
 * MutatorMutex: nothing to hold, as blocks run at once. runExclusiveMutation reads its parts: the
 * current mutator (a), taking its place (a(m); Compose also cancels the one it replaces) and the lock (b).
 */
class MutatorLock {
    @JvmField val a = java.util.concurrent.atomic.AtomicReference<Mutator?>(null)
    @JvmField val b = kotlinx.coroutines.sync.Mutex()

    fun a(mutator: Mutator) {
        a.set(mutator)
    }
}

/** MutatorMutex's Mutator: a mutation's priority and job. */
class Mutator(priority: MutatePriority, job: kotlinx.coroutines.Job)

/** MutatePriority. */
enum class MutatePriority { Default, UserInput, PreventUserInput }

/** AnimationSpec and the specs the code builds: spring() and tween(). */
interface AnimSpec

class DefaultSpring(threshold: Any?) : AnimSpec

class TimedSpec(durationMillis: Int, delayMillis: Int, easing: Easing) : AnimSpec

/** Easing, CubicBezierEasing and LinearEasing. */
interface Easing

class BezierEasing(first: Float, second: Float, third: Float) : Easing

object Easings {
    @JvmField val linear: Easing = object : Easing {}
    @JvmField val LINEAR = linear
}

/** TargetBasedAnimation: of its parts only the target is read. */
class AnimationPlan(spec: AnimSpec, converter: ValueConverter, start: Any?, @JvmField val target: Any?, velocity: AnimVector)

/** MutatorMutex.mutate's block: runs the given block at once. */
class MutateBlock(lock: MutatorLock, private val block: suspend () -> Any?, completion: Continuation<Any?>?, kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block()
}

/** Animatable.animateTo's block: the value snaps to the plan's target. */
class AnimateBlock(
    private val holder: AnimatableHolder,
    initialVelocity: Any?,
    private val plan: AnimationPlan,
    startTime: Long,
    completion: Continuation<Any?>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        holder.animation.valueState.value = plan.target
        return Unit
    }
}

/** Animatable.snapTo's block: the value is set, kept within the bounds. */
class JumpBlock(private val holder: AnimatableHolder, private val value: Any?, completion: Continuation<Any?>?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        holder.animation.valueState.value = holder.coerceInBounds(value)
        return Unit
    }
}

/** Dp. */
class ElevationValue(@JvmField val value: Float)

/** Interaction and the kinds that start one. */
interface UserInteraction

class PressStart : UserInteraction
class DragStart : UserInteraction
class HoverEnter : UserInteraction
class FocusGain : UserInteraction

/** Animatable.animateTo as compiled code calls it, with the defaults mask and its frame last. */
object AnimatableCalls {
    @JvmStatic
    fun animateTo(holder: AnimatableHolder, target: Any?, spec: AnimSpec, frame: Continuation<Any?>, defaults: Int): Any? =
        suspend { holder.animateTo(target, spec) }.startCoroutineUninterceptedOrReturn(frame)
}

/** Animatable.snapTo as compiled code calls it, its frame first. */
fun AnimatableHolder.snapTo(frame: Continuation<Any?>, value: Any?): Any? =
    suspend { jumpTo(value) }.startCoroutineUninterceptedOrReturn(frame)

/** The layer animation's node, layer and listeners, as it holds them. */
interface HolderNode
interface LayerHandle
interface BeginListener
interface CompleteListener

/** The layer animation's phases. */
enum class HolderPhase { Idle, Handoff, MutatingPendingCatchUp, MutatingCatchingUp, Mutating }

/** mutableFloatStateOf. */
class FloatState(value: Float) : MutableValue(value, null) {
    fun floatValue(): Float = getValue() as Float
}

/** The layer animation's overrides: for each property whether it is overridden, and its value. */
class OverrideSet {
    lateinit var scaleOverridden: MutableValue
    lateinit var scale: FloatState
    lateinit var alphaOverridden: MutableValue
    lateinit var alpha: FloatState
    lateinit var pivotOverridden: MutableValue
    lateinit var pivot: MutableValue
    lateinit var colorOverridden: MutableValue
    lateinit var color: MutableValue

    fun isScaleOverridden(): Boolean = scaleOverridden.getValue() as Boolean
    fun isAlphaOverridden(): Boolean = alphaOverridden.getValue() as Boolean
    fun isColorOverridden(): Boolean = colorOverridden.getValue() as Boolean
}

/** Two floats packed in a Long, the first in the high 32 bits, as TransformOrigin keeps them. */
object Pivots {
    @JvmStatic
    fun pack(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}

/** TransformOrigin, Color and IntOffset: a packed Long. */
class PivotPoint(@JvmField val value: Long)
class ColorValue(@JvmField val value: Long) {
    companion object {
        /** Color.copy(alpha) on a packed sRGB colour (alpha in the top byte). */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = (color and 0x00ffffffffffffffL) or ((alpha * 255f + 0.5f).toLong() shl 56)

        @JvmStatic
        fun alphaOf(color: Long): Float = ((color ushr 56) and 0xff).toFloat() / 255f
    }
}
class OffsetValue(@JvmField val packed: Long) {
    companion object {
        /** Offset's plus on packed values: x with x, y with y. */
        @JvmStatic
        fun combine(first: Long, second: Long): Long = Pivots.pack(
            Float.fromBits((first shr 32).toInt()) + Float.fromBits((second shr 32).toInt()),
            Float.fromBits(first.toInt()) + Float.fromBits(second.toInt()),
        )
    }
}

/** kotlin's MonotonicTimeSource, whose start is internal: nanoTime read when it loads, as kotlin does. */
object MonotonicTimeSource {
    @JvmField val marker = TimeSource.Monotonic
    @JvmField val startNanos = System.nanoTime()
}

/** kotlin's lazy, as a DeferredValue. */
object Lazies {
    @JvmStatic
    fun create(mode: LazyThreadSafetyMode, initializer: () -> Any?): DeferredValue {
        val lazy = lazy(mode, initializer)
        return DeferredValue { lazy.value }
    }
}

/** Makes one of the layer animation's animatables, by its kind; its value starts unset. */
class AnimationFactory(kind: Int) : () -> Any? {
    override fun invoke(): Any? = AnimatableHolder(null, Scalars)

    /** A value as one component, for the animatables that nothing converts. */
    private object Scalars : ValueConverter {
        override fun toVector(value: Any?): AnimVector = Vector1D(0f)
        override fun fromVector(vector: AnimVector): Any? = vector.get(0)
    }
}

/** The callback the layer animation registers with its owner: nothing calls it. */
class OwnerCallback(holder: Any?, kind: Int)

/** The layer animation's catch-up block: nothing to catch up with. */
class ScopedBlock(holder: AnimationStateHolder, completion: CoroutineContinuation?, kind: Int) : BinaryFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** The compiled frame of AnimationStateHolder.syncAnimations, with the targets it saves. */
class CatchUpFrame(private val holder: AnimationStateHolder, completion: SuspendFrame?) : SuspendFrame(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var targetScale = 0f
    @JvmField var targetAlpha = 0f
    @JvmField var targetOffset = 0L
    @JvmField var targetColor = 0L
    @JvmField var targetPivot = 0L

    override fun invokeStep(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return holder.syncAnimations(this)
    }
}

/**
 * The layer animation's group of running parts that CoroutineTask's default kind starts jobs for;
 * nothing is pending in this stand-in, so no job starts.
 */
class AnimatableGroup {
    @JvmField
    val stateFlag: ValueState = MutableValue(false, null)

    fun needsStart(): Boolean = false

    fun isHandoff(): Boolean = false

    fun isMutating(): Boolean = false
}

/** One frame job of the layer animation; the stand-in has no frames to run. */
class AnimationFrameTask(
    @Suppress("UNUSED_PARAMETER") holder: AnimationStateHolder,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {}
}
