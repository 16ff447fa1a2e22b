/*
 * Stand-in base for the app's compiled suspend frames: kotlin's ContinuationImpl under another
 * name, so the frames run on the real coroutine runtime.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    public ContinuationBase(Continuation completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
