/*
 * Stand-in base for the app's compiled suspend lambdas written in Kotlin, in place of kotlin's
 * SuspendLambda: those files override invokeSuspend with an Any? result, which Kotlin does not let
 * them do on the real base. It resumes as the real base does: it runs invokeSuspend with the raw
 * result on the context's dispatcher, and hands a finished value or a failure to its completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

abstract class CoroutineLambda(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    /** Runs the state machine from its current label; the code names it resumeSync as well. */
    open fun invokeSuspend(result: Any?): Any? = resumeSync(result)

    open fun resumeSync(result: Any?): Any? = throw UnsupportedOperationException("invokeSuspend has not been overridden")

    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeHere(result) })
        } else {
            resumeHere(result)
        }
    }

    private fun resumeHere(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.value)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** A compiled suspend predicate, (value) -> Boolean, as the flow collectors call it. */
abstract class SuspendPredicate(completion: Continuation<Any?>?) : CoroutineLambda(2, completion), BinaryFunction

/** kotlinx.coroutines' compiled suspend lambda that emits each value to a downstream collector. */
class CollectorBlock(val downstream: ValueCollector, completion: Continuation<Any?>?, kind: Int) :
    CoroutineLambda(2, completion), BinaryFunction {
    var value: Any? = null
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val block = CollectorBlock(downstream, p2 as Continuation<Any?>, 28)
        block.value = p1
        return block.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if (label == 0) {
            label = 1
            val emitted = downstream.emit(value, this)
            if (emitted === COROUTINE_SUSPENDED) return emitted
        }
        return Unit
    }
}

/** kotlinx.coroutines.flow.FlowCollector in the compiled form that the app's files call. */
interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<Any?>?): Any?
}

/** The boolean cell that a flow collector latches. */
class BooleanFlag {
    @JvmField
    var value = false
}
