/*
 * Stand-in for Compose's ComposableLambda: a composable body under a key, which the composer runs
 * in a group of that key.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableBlock implements Function2, Function3, Content, ComposableContent, SlotContent {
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

    /** The body of content that takes a scope, such as a row's or a button's. */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((Composer) composer).startRestartGroup(key);
        Object result = Composer.invokeContent(body, scope, (Composer) composer, ((Integer) changed).intValue());
        ((Composer) composer).endRestartGroup();
        return result;
    }

    @Override
    public Object f(Object composer, Object changed) {
        return invoke((Composer) composer, ((Integer) changed).intValue());
    }
}
