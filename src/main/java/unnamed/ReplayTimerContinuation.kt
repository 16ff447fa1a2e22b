/*
 * Turns a subscriber count into a sequence of sharing commands sent to a collector. A positive
 * count emits START and ends. Zero or less waits a zero delay, emits STOP, waits with a
 * Long.MAX_VALUE delay, then emits STOP_AND_RESET_REPLAY_CACHE. invoke creates a fresh instance
 * per count and runs invokeSuspend on it. label, sharingController and replayCount carry the
 * position and the inputs across each suspension.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand

/**
 * Maps the subscriber count to sharing commands: starts sharing while there are
 * subscribers, otherwise stops it and later resets the replay cache.
 */
class ReplayTimerContinuation(
    val config: TimedSharingPolicy,
    completion: CoroutineContinuation?,
) : CoroutineLambda(3, completion), TernaryFunction {
    var label: Byte = 0
    /**
     * Kept only while later steps still need to emit; it is cleared before the last emit on each
     * path.
     */
    var sharingController: ValueCollector? = null
    var replayCount = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val controller = p1 as ValueCollector
        val count = (p2 as Number).toInt()
        val completion = p3 as CoroutineContinuation
        val continuation = ReplayTimerContinuation(config, completion)
        continuation.sharingController = controller
        continuation.replayCount = count
        return continuation.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val controller = sharingController
        val count = replayCount
        val label = this.label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // Step to continue with once the current suspension point has completed.
        val nextStep: Int
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // For example, count 2 emits START and completes, while count 0 passes through
                // labels 2 to 5 in order.
                if (count > 0) {
                    sharingController = null
                    replayCount = count
                    this.label = 1
                    if (controller!!.emit(SharingCommand.START, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                sharingController = controller
                replayCount = count
                this.label = 2
                // Label 2 marks this delay as pending; a resumption there continues at STOP.
                if (Delays.delay(0L, this) === suspended) {
                    return suspended
                }
                nextStep = 3
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                nextStep = 3
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                nextStep = 4
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                nextStep = 5
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> {
                Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The nextStep checks emulate fall-through. Resuming at label 2 runs STOP, the delay and
        // the reset; label 3 runs only the delay and the reset; label 4 runs only the reset.
        if (nextStep <= 3) {
            sharingController = controller
            replayCount = count
            this.label = 3
            if (controller!!.emit(SharingCommand.STOP, this) === suspended) {
                return suspended
            }
        }
        if (nextStep <= 4) {
            sharingController = controller
            replayCount = count
            this.label = 4
            // The reset step runs only after this delay returns.
            if (Delays.delay(Long.MAX_VALUE, this) === suspended) {
                return suspended
            }
        }
        sharingController = null
        replayCount = count
        this.label = 5
        if (controller!!.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
