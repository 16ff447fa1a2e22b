/*
 * Stand-in base for the app's compiled suspend frames: kotlin's ContinuationImpl under another
 * name, so the frames run on the real coroutine runtime.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    public Continuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
