/*
 * Stand-in for Compose's ComposableLambda: a composable body under a key, which the composer runs
 * in a group of that key.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2, sb0 {
    public final int key;
    public final boolean tracked;
    /** Replaced when a composition remembers this lambda again with another body. */
    public Object body;
    /** The scopes that read this lambda; the composer stand-in composes everything again instead. */
    public RestartScope scope;
    public ArrayList scopes;

    public ComposableBlock(int key, boolean tracked, Object body) {
        this.key = key;
        this.tracked = tracked;
        this.body = body;
    }

    public Object invoke(Composer composer, int changed) {
        composer.startRestartGroup(key);
        Object result = Composer.invokeComposable(body, composer, changed);
        composer.endRestartGroup();
        return result;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke((Composer) composer, ((Integer) changed).intValue());
    }

    @Override
    public Object f(Object composer, Object changed) {
        return invoke((Composer) composer, ((Integer) changed).intValue());
    }
}
