/*
 * Stand-in bases, under the names the app's files give them, for the compiled suspend frames that
 * resume through invokeStep or r: each is kotlin's own ContinuationImpl, whose invokeSuspend hands
 * the raw result to that method, so the frames run on the real coroutine runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

abstract class SuspendFrame(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    abstract fun invokeStep(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = invokeStep(result.value)
}

abstract class ResultFrame(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    abstract fun r(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = r(result.value)
}
