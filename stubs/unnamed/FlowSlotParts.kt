/*
 * Stand-ins for kotlinx.coroutines' shared-flow internals that PendingRequest extends and reads:
 * the collector slot (QueueSlot), the slot owner (Queue) and the shared flow's buffer (ModelQueue),
 * with its next and earliest due indexes. No emitter is suspended here, so a due index has no
 * waiting continuation to resume.
 */
package unnamed

/** AbstractSharedFlowSlot: taken by a collector of a queue, and freed with what it must resume. */
abstract class QueueSlot {
    abstract fun tryAcquire(queue: Queue): Boolean

    abstract fun takeAll(queue: Queue): Array<Continuation<*>?>
}

/** AbstractSharedFlow: the owner of the slots. */
/** SharedFlowImpl: the index the next collector starts from, and the earliest one still needed. */
class ModelQueue : Queue() {
    @JvmField var nextDue = 0L
    @JvmField var earliestDue = 0L

    /** The continuations of the emitters waiting for [due]: none, as no emitter waits here. */
    fun takeRequests(due: Long): Array<Continuation<*>?> = arrayOfNulls(0)
}

/** The collector that holds a slot. */
class Waiter
