/*
 * Stand-in base for a coroutine exception handler under the name the app's files give it: a
 * kotlinx.coroutines CoroutineExceptionHandler element whose errors go to onError.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class AbstractHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public AbstractHandler(CoroutineContext.Key key) {
        super(key);
    }

    public abstract void onError(CoroutineContext context, Throwable exception);

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        onError(context, exception);
    }
}
