/*
 * Decides whether input events are consumed depending on whether a run is active. startRunning
 * marks the dispatcher running while its block is in progress, and dispatchEvent consults that
 * flag on each pass; subclasses supply shouldNotify.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class EventDispatcher(
    @JvmField val scope: VelocityTarget,
    @JvmField val events: EventChannel,
    @JvmField var listener: DispatchListener?
) {
    @JvmField var running = false
    @JvmField val diffList = TaggedHolder(10.toByte())

    abstract fun shouldNotify(event: InputEvent): Boolean

    open fun isReady(event: InputEvent): Boolean {
        return event.type == 6
    }

    fun dispatchEvent(
        event: InputEvent,
        pass: DispatchPass,
        time: Long
    ) {
        // An event with any change already consumed is left alone.
        if (event.changes.any { (it as InputChange).isConsumed() }) return

        if (isReady(event)) {
            // While running, the Initial pass consumes every change whatever shouldNotify returns;
            // when idle, the Main pass consumes them only if shouldNotify returns true.
            if (pass == DispatchPass.Initial && running) {
                shouldNotify(event)
                event.changes.forEach { (it as InputChange).consume() }
            }
            if (pass == DispatchPass.Main && !running && shouldNotify(event)) {
                event.changes.forEach { (it as InputChange).consume() }
            }
        }
    }

    fun startRunning(source: EventChannel, continuation: CoroutineContinuation): Any? {
        val frame: FlowContinuation = if (continuation is FlowContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            FlowContinuation(this, continuation)
        }
        val result = frame.result
        if (frame.label != 0) {
            if (frame.label != 1) {
                Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            running = false
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Set before the block starts so events dispatched during it see running; it is
            // cleared once the block ends, also when it throws or is cancelled, either directly or
            // on resume at label 1.
            running = true
            val block = TaskBlock(this, source, null, 17.toByte())
            frame.label = 1
            val scopeTask = ScopeTask(frame, frame.context)
            val suspendResult = try {
                UndispatchedCalls.startUndispatchedOrReturn(scopeTask, true, scopeTask, block)
            } catch (error: Throwable) {
                running = false
                throw error
            }
            if (suspendResult === COROUTINE_SUSPENDED) {
                return suspendResult
            }
        }

        running = false
        return Unit
    }
}
