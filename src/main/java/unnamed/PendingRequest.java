/*
 * Queue slot that records a due value. tryAcquire fails while pending is non-negative; otherwise
 * it takes mq.nextDue and lowers mq.earliestDue to it if needed. takeAll resets the slot to -1 and
 * hands back the requests for that due value.
 */
package unnamed;

public final class PendingRequest extends QueueSlot {
    public long pending;
    public Waiter owner;

    @Override
    public final boolean tryAcquire(Queue queue) {
        ModelQueue mq = (ModelQueue) queue;
        if ((pending >= 0)) {
            return false;
        }
        long earliest = mq.nextDue;
        if ((earliest < mq.earliestDue)) {
            mq.earliestDue = earliest;
        }
        pending = earliest;
        return true;
    }

    @Override
    public final Continuation[] takeAll(Queue queue) {
        ModelQueue mq = (ModelQueue) queue;
        long due = pending;
        pending = -1;
        owner = null;
        return mq.takeRequests(due);
    }
}
