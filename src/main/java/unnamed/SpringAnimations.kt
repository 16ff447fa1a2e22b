/*
 * Holds three TimedSpec presets and picks one to animate an ElevationValue when an interaction
 * begins or ends. DefaultSpring uses linear easing while the other two share one BezierEasing.
 * When no preset fits, the value is snapped instead of animated.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SpringAnimations {
    companion object {
        @JvmField
        val DefaultSpring: TimedSpec

        @JvmField
        val BouncySpring: TimedSpec

        @JvmField
        val GentleSpring: TimedSpec

        init {
            val easing = BezierEasing(0.4f, 0.6f, 1.0f)
            DefaultSpring = TimedSpec(120, 0, Easings.linear)
            BouncySpring = TimedSpec(150, 0, easing)
            GentleSpring = TimedSpec(120, 0, easing)
        }

        // Animates towards the target when an interaction starts or ends, otherwise snaps to it.
        @JvmStatic
        fun AnimatableHolder.animateSpring(
            target: Float,
            from: UserInteraction?,
            to: UserInteraction?,
            continuation: CoroutineContinuation,
        ): Any? {
            val frame: SpringAnimationFrame = if (continuation is SpringAnimationFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                SpringAnimationFrame(continuation)
            }
            val result = frame.result
            val label = frame.label
            var spring: TimedSpec? = null
            // Resuming after the animation (label 1) or the snap (label 2) has nothing left to do
            // but return Unit.
            if (label != 0) {
                if (label != 1 && label != 2) {
                    Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            ResultChecks.throwOnFailure(result)
            // The new interaction decides whenever it is present, so an unlisted kind of to leaves
            // spring null and snaps even if from is set; only a null to lets from choose, e.g.
            // leaving a HoverEnter picks GentleSpring.
            if (to != null) {
                if (to is PressStart || to is DragStart || to is HoverEnter || to is FocusGain) {
                    spring = DefaultSpring
                }
            } else if (from != null) {
                if (from is PressStart || from is DragStart) {
                    spring = BouncySpring
                } else if (from is HoverEnter) {
                    spring = GentleSpring
                } else if (from is FocusGain) {
                    spring = BouncySpring
                }
            }
            // A null spring covers both interactions being null and any unmatched kind.
            if (spring != null) {
                val value = ElevationValue(target)
                frame.label = 1
                if (AnimatableCalls.animateTo(this, value, spring, frame, 12) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
            } else {
                val value = ElevationValue(target)
                frame.label = 2
                if (snapTo(frame, value) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
            }
            return COROUTINE_SUSPENDED
        }
    }
}
