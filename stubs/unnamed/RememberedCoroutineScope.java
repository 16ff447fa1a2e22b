/*
 * Stand-in for Compose's remembered coroutine scope (rememberCoroutineScope): a CoroutineScope on
 * the context it is given.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class RememberedCoroutineScope implements CoroutineScope {
    private final CoroutineContext context;

    public RememberedCoroutineScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
