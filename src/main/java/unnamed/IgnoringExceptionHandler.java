/*
 * Exception handler, tied to a parent context, that discards every error passed to it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IgnoringExceptionHandler extends AbstractHandler implements ExceptionHandler {
    @Override
    public final void onError(CoroutineContext context, Throwable exception) {
        // Exceptions are ignored.
    }

    public IgnoringExceptionHandler(CoroutineContext.Key parent) {
        super(parent);
    }
}
