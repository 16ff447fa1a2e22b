/*
 * Runs one of two suspendable loops, chosen by kind. For a magnifier node, it waits for update
 * signals from the node's channel and refreshes the platform magnifier on the following frame. For
 * a pointer input node, it runs the node's pointer input handler once and then completes. invoke
 * builds a fresh instance through create, which keeps the same target and kind, and starts it with
 * invokeSuspend. The label field records which suspension point a resumed instance continues from,
 * so the same object serves as the continuation for channel receives, frame waits and the handler
 * call.
 */
package unnamed

import android.widget.Magnifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body shared by two nodes: [kind] 0 keeps a platform magnifier in sync,
 * [kind] 1 runs the pointer input handler of a pointer input node.
 */
class InputHandlerContinuation(
    val target: ModifierNodeBase,
    completion: CoroutineContinuation?,
    val kind: Byte,
) : CoroutineLambda(2, completion), BinaryFunction {
    /**
     * Resume point. For kind 0, 1 means waiting on the update channel and 2 means waiting for a
     * frame. For kind 1, 2 means the handler has been started. Any other nonzero value is rejected
     * as a resume before invoke.
     */
    var label: Byte = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val continuation = completion as CoroutineContinuation
        // Kind 0 reports suspension whatever invokeSuspend returned, because its magnifier loop
        // only ends by suspending. Kind 1 passes the handler's result through.
        when (kind.toInt()) {
            0 -> {
                (create(continuation, scope) as InputHandlerContinuation).invokeSuspend(unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> return (create(continuation, scope) as InputHandlerContinuation).invokeSuspend(unit)
        }
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val kind = this.kind
        val target = this.target
        when (kind.toInt()) {
            // The cast fixes which node type each kind expects, so a target of the wrong type
            // fails here with a ClassCastException.
            0 -> return InputHandlerContinuation(target as MagnifierModifierNode, completion, 0)
            else -> return InputHandlerContinuation(target as PointerInputNode, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val target = this.target
        when (kind.toInt()) {
            0 -> {
                val node = target as MagnifierModifierNode
                val label = this.label
                // When true, the body waits for an update signal before waiting for a frame.
                // Resuming at label 1 means a signal has just arrived, so the body goes straight
                // to the frame wait.
                var awaitUpdate = true
                when (label.toInt()) {
                    0 -> ResultChecks.throwOnFailure(result)
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        awaitUpdate = false
                    }
                    // Resuming after a frame wait refreshes the magnifier for that frame, then
                    // falls through to wait for the next signal.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        val holder = node.platformMagnifier
                        if (holder != null) {
                            (holder.magnifier as Magnifier).update()
                        }
                    }
                    else -> {
                        Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (awaitUpdate) {
                    val channel = node.updateChannel
                    if (channel != null) {
                        this.label = 1
                        // The label is set to 1 before receive so that a later resumption lands in
                        // the branch that skips the signal wait.
                        if (channel.receive(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Refreshes the magnifier once per frame and whenever an update is signalled.
                while (true) {
                    // Without a magnifier the frame wait is skipped and only the channel is
                    // awaited. Otherwise each pass waits for a frame, updates once and then blocks
                    // on the channel, so one update follows each received signal.
                    if (node.platformMagnifier != null) {
                        val callback = FrameLambda(11)
                        this.label = 2
                        if (FrameClocks.monotonicFrameClock(lambdaContext)
                                .awaitFrame(FrameCallbackAdapter(callback, 1), this) === suspended
                        ) {
                            break
                        }
                        val holder = node.platformMagnifier
                        if (holder != null) {
                            (holder.magnifier as Magnifier).update()
                        }
                    }
                    val channel = node.updateChannel
                    if (channel != null) {
                        this.label = 1
                        // A receive that completes without suspending loops straight back to wait
                        // for another frame.
                        if (channel.receive(this) !== suspended) {
                            continue
                        }
                        break
                    }
                }
                return suspended
            }
            else -> {
                val node = target as PointerInputNode
                val label = this.label
                // Labels 1 and 2 both mean the handler has already run, so resuming only checks
                // for a failure and completes with Unit.
                if (label.toInt() != 0) {
                    if (label.toInt() != 1 && label.toInt() != 2) {
                        Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler: PointerInputEventHandler = node.pointerInputHandler
                    // Set before starting so that when the handler finishes and resumes this
                    // continuation, it takes the completed branch.
                    this.label = 2
                    // Runs the handler with the node as its pointer input scope, resuming this coroutine afterwards.
                    val start: suspend () -> Unit = { with(handler) { node.invoke() } }
                    @Suppress("UNCHECKED_CAST")
                    if (start.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
