/*
 * Stand-ins for kotlinx.coroutines' flow parts that ChildJobHandler implements and calls: the
 * collector in its compiled form (FlowReceiver), the frame of its emit, a child job's handle
 * (kotlinx's Job) with join in the compiled form, the cancellation it is cancelled with, the flow
 * it collects and kotlin's ResultKt under that name.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

/** FlowCollector.emit in its compiled form, its continuation last. */
interface FlowReceiver {
    fun emit(value: Any?, continuation: CoroutineContinuation): Any?
}

/** The compiled frame of ChildJobHandler.emit: its label, result and the value it saved. */
class EmitFrame(private val handler: ChildJobHandler, completion: Continuation<Any?>?) : SuspendFrame(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var saved: Any? = null

    override fun invokeStep(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return handler.emit(null, this)
    }
}

/** A child job's handle. */
typealias TaskHandle = Job

/** Job.join in its compiled form, its continuation given. */
fun Job.join(frame: Continuation<Any?>): Any? = suspend { join() }.startCoroutineUninterceptedOrReturn(frame)

/** The cancellation a child is cancelled with. */
class CancelReason(message: String, kind: Byte) : java.util.concurrent.CancellationException(message)

/** The flow whose latest value a child collects. */
class ScopedFlow

/** kotlin's ResultKt. */
object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultChecks.throwOnFailure(result)
}
