/*
 * Stand-in base for the app's compiled two-argument suspend lambdas written in Java, in place of
 * kotlin's SuspendLambda (whose generic function type these raw Function2 classes cannot also
 * take): kotlin's own ContinuationImpl, so they run on the real coroutine runtime, whose create is
 * handed on to the create that these files write with the completion first.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public abstract class SuspendLambda extends ContinuationImpl implements Function2 {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
