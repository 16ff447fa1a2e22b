/*
 * Stand-in for kotlinx.coroutines' ScopeCoroutine, the coroutine that coroutineScope runs its block
 * in, under the name the app's compiled callers give it, with its arguments in their order: it is
 * that class.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ScopeTask extends ScopeCoroutine<Object> {
    public ScopeTask(Continuation<Object> completion, CoroutineContext context) {
        super(context, completion);
    }
}
