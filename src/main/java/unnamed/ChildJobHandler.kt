/*
 * Receives flow values and reacts in one of three ways chosen by kind, with the four untyped slots
 * cast to different types for each kind. Kind 0 keeps only the newest child collector: it cancels
 * and joins the previous job before launching a CollectTask for the latest value. Kind 1 starts or
 * stops a text input session as focus changes. Other kinds count press, hover and focus
 * interactions and mirror them onto an IndicationNode.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ChildJobHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Byte,
) : FlowReceiver {

    override fun emit(value: Any?, continuation: CoroutineContinuation): Any? {
        when (kind.toInt()) {
            0 -> {
                val holder = first as ObjectBox
                // A frame whose label has the sign bit set is being resumed; clearing that bit
                // recovers its stored label, otherwise a new frame is made.
                val frame: EmitFrame = if (continuation is EmitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    EmitFrame(this, continuation)
                }
                val result = frame.result
                var item = value
                if (frame.label != 0) {
                    if (frame.label != 1) {
                        Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After the join, the value to launch with is taken from the frame, where it
                    // was saved before suspending.
                    item = frame.saved
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val previous = holder.value as TaskHandle?
                    if (previous != null) {
                        // Cancel the previous child and wait for it before starting the next one.
                        previous.cancel(CancelReason("Child of the scoped flow was cancelled", 0.toByte()))
                        frame.saved = item
                        frame.label = 1
                        if (previous.join(frame) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // The new job handle replaces the old one in holder, so the next emission cancels
                // this child; with no previous child the launch happens at once.
                holder.value = Builders.launch(
                    second as CoroutineScope,
                    null,
                    CollectTask(third as ScopedFlow, fourth as FlowReceiver, item, null),
                    1
                )
                return Unit
            }
            1 -> {
                val focused = value as Boolean
                val config = third as TextInputConfig
                val state = first as TextInputState
                // A session starts only when the value is true and the state also reports focus;
                // every other case stops it.
                if (focused && state.isFocused()) {
                    TextInputSessions.start(second as TextInputHost, state, config.value(), fourth as OffsetTranslator, config.options)
                } else {
                    TextInputSessions.stop(state)
                }
                return Unit
            }
            else -> {
                val interaction = value as UserInteraction
                val focusCount = third as IntBox
                val hoverCount = second as IntBox
                val pressCount = first as IntBox
                if (interaction is PressStart) {
                    pressCount.value++
                } else if (interaction is PressEnd) {
                    pressCount.value--
                } else if (interaction is PressCancel) {
                    pressCount.value--
                } else if (interaction is HoverEnter) {
                    hoverCount.value++
                } else if (interaction is HoverExit) {
                    hoverCount.value--
                } else if (interaction is FocusGain) {
                    focusCount.value++
                } else if (interaction is FocusLoss) {
                    focusCount.value--
                }
                // Counts let overlapping sources coexist: two PressStarts and one PressEnd leave
                // 1, so pressed stays true and nothing is redrawn; a count at or below zero reads
                // as false.
                val pressed = pressCount.value > 0
                val hovered = hoverCount.value > 0
                val focused = focusCount.value > 0
                val node = fourth as IndicationNode
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                // Draw is invalidated at most once per value, and only when some flag actually
                // changed.
                if (changed) {
                    DrawInvalidation.invalidateDraw(node)
                }
                return Unit
            }
        }
    }
}
