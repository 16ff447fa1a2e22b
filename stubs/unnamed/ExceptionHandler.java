/*
 * Stand-in for the coroutine exception handler interface that IgnoringExceptionHandler implements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler {
    void onError(CoroutineContext context, Throwable exception);
}
