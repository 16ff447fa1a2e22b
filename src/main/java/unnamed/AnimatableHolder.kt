/*
 * Holds a value that can be animated or set directly, backed by AnimState and by state cells for
 * the value and the running flag. The init block picks unbounded vector limits that match the
 * dimension of the velocity vector. coerceInBounds() clamps a value component by component against
 * the bounds. animateTo() and jumpTo() both hand their block to MutateBlock with the same mutex.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class AnimatableHolder(
    initialValue: Any?,
    val converter: ValueConverter,
    val threshold: Any? = null,
    val label: String = "Animatable",
) {
    /** Animatable(initialValue, converter, threshold) as compiled Java code calls it, with its defaults mask. */
    constructor(initialValue: Any?, converter: ValueConverter, threshold: Any?, @Suppress("UNUSED_PARAMETER") defaults: Int) :
        this(initialValue, converter, threshold)

    @JvmField
    val animation = AnimState(converter, initialValue)
    val isRunningState = StateCells.create(false)
    @JvmField val valueState = StateCells.create(initialValue)
    val mutex = MutatorLock()
    val velocityVector = DefaultSpring(threshold)

    val unboundedLower: AnimVector
    val unboundedUpper: AnimVector
    val lowerBound: AnimVector
    val upperBound: AnimVector

    init {
        // The unbounded limits follow the dimension of the animation's vector.
        val template = animation.velocity
        // Any vector that is not 1D, 2D or 3D falls through to the 4D limits.
        val oneDimensional = template is Vector1D
        unboundedLower = if (oneDimensional) {
            VectorLimits.MIN_1D
        } else if (template is Vector2D) {
            VectorLimits.MIN_2D
        } else if (template is Vector3D) {
            VectorLimits.MIN_3D
        } else {
            VectorLimits.MIN_4D
        }
        unboundedUpper = if (oneDimensional) {
            VectorLimits.MAX_1D
        } else if (template is Vector2D) {
            VectorLimits.MAX_2D
        } else if (template is Vector3D) {
            VectorLimits.MAX_3D
        } else {
            VectorLimits.MAX_4D
        }
        lowerBound = unboundedLower
        upperBound = unboundedUpper
    }

    val currentValue: Any? get() = animation.valueState.value

    val isRunning: Boolean get() = isRunningState.value

    fun coerceInBounds(value: Any?): Any? {
        val minLimit = unboundedLower
        val lower = lowerBound
        val unbounded = Preconditions.areEqual(lower, minLimit)
        val upper = upperBound
        // When both bounds equal the unbounded limits, the value is returned untouched without
        // converting it.
        if (!unbounded || !Preconditions.areEqual(upper, unboundedUpper)) {
            val converter = converter
            val vector = converter.toVector(value)
            val size = vector.size()
            var clamped = false
            // Each out-of-range component is clamped in place, so with bounds 0 and 10 a component
            // of 12 becomes 10 and -3 becomes 0.
            for (index in 0 until size) {
                if (vector.get(index) < lower.get(index) || vector.get(index) > upper.get(index)) {
                    vector.set(vector.get(index).coerceIn(lower.get(index), upper.get(index)), index)
                    clamped = true
                }
            }
            // The value is converted back only after a change; otherwise the caller gets its
            // original object.
            if (clamped) {
                return converter.fromVector(vector)
            }
        }
        return value
    }

    suspend fun animateTo(
        targetValue: Any?,
        animationSpec: AnimSpec = velocityVector,
    ): Any? {
        // The current velocity goes through the converter and back into a vector, so the plan
        // starts from the present velocity of the animation.
        val initialVelocity = converter.fromVector(animation.velocity)
        val startValue = currentValue
        val plan = AnimationPlan(
            animationSpec,
            converter,
            startValue,
            targetValue,
            converter.toVector(initialVelocity),
        )
        // The frame time is captured before the block runs and passed to AnimateBlock together
        // with the plan.
        val startTime = animation.frameTime
        return coroutineScope(
            MutateBlock(mutex, AnimateBlock(this, initialVelocity, plan, startTime, null), null, 2),
        )
    }

    suspend fun jumpTo(value: Any?) {
        val block = JumpBlock(this, value, null)
        coroutineScope(MutateBlock(mutex, block, null, 2))
    }
}
