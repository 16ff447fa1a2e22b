/*
 * Calls two hand-built coroutine pieces directly through their continuation-passing entry points.
 * ReplayTimerContinuation, given a TimedSharingPolicy, a collector and a subscriber count, emits
 * sharing commands: with subscribers it emits START and returns, and with none it emits STOP and
 * then stays suspended until cancelled. GuardedFlowCollector pairs a downstream collector with a
 * predicate and a BooleanFlag, and drops values until the predicate first fails. Recorder is the
 * collector both tests share; it can either finish at once or suspend.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineFramesTest {
    /** A collector that records each value; a suspending one waits a real delay before going on. */
    private class Recorder(val suspending: Boolean) : ValueCollector {
        val values = mutableListOf<Any?>()

        /**
         * Returns Unit when it finishes at once, or whatever Delays.delay returns, which is
         * COROUTINE_SUSPENDED if it suspends. Callers therefore see both return paths of the
         * continuation protocol.
         */
        override fun emit(value: Any?, continuation: Continuation<Any?>?): Any? {
            values.add(value)
            return if (suspending) Delays.delay(1L, continuation) else Unit
        }
    }

    /**
     * The test's own continuation is handed to the frame. If invoke returns COROUTINE_SUSPENDED
     * the caller suspends; otherwise the returned value is the result.
     */
    private suspend fun commands(recorder: Recorder, count: Int): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        ReplayTimerContinuation(TimedSharingPolicy(), null).invoke(recorder, count, c)
    }

    @Test
    fun replayTimerStartsWhileSubscribedAndStopsThenWaitsUntilCancelled() = runBlocking {
        val subscribed = Recorder(suspending = false)
        // With two subscribers the frame emits START and returns Unit without suspending.
        assertEquals(Unit, commands(subscribed, 2))
        assertEquals(listOf(SharingCommand.START), subscribed.values)

        // With no subscriber it emits STOP, resumes after the collector's own suspension, then
        // waits in an endless delay that only cancellation ends, before any replay reset.
        val idle = Recorder(suspending = true)
        // UNDISPATCHED runs the frame on this thread up to its first suspension, so STOP has been
        // emitted before launch returns.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { commands(idle, 0) }
        repeat(20) { yield() }
        assertEquals(listOf(SharingCommand.STOP), idle.values)
        assertTrue(job.isActive)
        job.cancel()
        job.join()
        assertTrue(job.isCancelled)
        // Cancelling while it waits emits nothing further, so STOP is still the only command
        // recorded.
        assertEquals(listOf(SharingCommand.STOP), idle.values)
    }

    @Test
    fun guardedCollectorDropsValuesUntilThePredicateFirstFails() = runBlocking {
        val downstream = Recorder(suspending = true)
        val tested = mutableListOf<Any?>()
        // The predicate records every value it is asked about; invokeSuspend just returns its
        // input.
        val belowThree = object : SuspendPredicate(null) {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                tested.add(p1)
                return (p1 as Int) < 3
            }

            override fun invokeSuspend(result: Any?): Any? = result
        }
        val collector = GuardedFlowCollector(BooleanFlag(), downstream, belowThree)
        for (value in listOf(1, 2, 5, 1)) {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> collector.emit(value, c) }
        }
        // 1 and 2 pass the below-three test and are dropped. 5 fails it and is forwarded, and from
        // then on the predicate is no longer consulted, so the last 1 goes straight through: three
        // values tested, two forwarded.
        assertEquals(listOf(5, 1), downstream.values)
        assertEquals(listOf(1, 2, 5), tested)
    }
}
