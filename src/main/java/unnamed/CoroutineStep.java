/*
 * Runs a producer once and hands back its result. On the first resume it calls the producer with
 * the collector and this step as continuation. On the second resume it returns the value the
 * producer suspended with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineStep extends ContinuationBase {
    public final Function2 producer;
    public byte state;
    public final Continuation collector;

    public CoroutineStep(Continuation completion, CoroutineContext coroutineSupport, Function2 producer, Continuation collector) {
        super(completion, coroutineSupport);
        this.producer = producer;
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // state only moves 0 to 1 to 2; any resume after state 2 is reported as an illegal state,
        // so the step cannot be reused.
        byte currentState = this.state;
        if (currentState != 0) {
            if (currentState == 1) {
                this.state = (byte) 2;
                ResultChecks.throwOnFailure(result);
                return result;
            }
            Preconditions.error("This coroutine had already completed");
            return null;
        }
        // The state must be set before invoking the producer, so that if the producer suspends,
        // the next resume takes the state-1 branch instead of running it again.
        this.state = (byte) 1;
        ResultChecks.throwOnFailure(result);
        return this.producer.invoke(this.collector, this);
    }
}
