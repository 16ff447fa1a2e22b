/*
 * Stand-in for the compiled suspend frame of GuardedFlowCollector.emit: it keeps the label, the
 * result and the pending value, and resumes emit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectFrame extends ContinuationBase {
    public final GuardedFlowCollector collector;
    public Object result;
    public int label;
    public Object pendingValue;

    public CollectFrame(GuardedFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
