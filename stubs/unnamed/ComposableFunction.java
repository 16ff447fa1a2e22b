/*
 * Stand-in for a compiled composable lambda of (composer, changed) under its readable name.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposableFunction extends Function2<Object, Object, Object> {
    /** DispatchTask's name for invoke. */
    default Object apply(Object p0, Object p1) {
        return invoke(p0, p1);
    }
}
