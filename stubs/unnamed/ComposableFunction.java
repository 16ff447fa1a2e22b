/*
 * Stand-in for kotlin's Function2 as Compose's composable lambdas implement it (invoke); DispatchTask
 * applies it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposableFunction extends Function2<Object, Object, Object> {
    default Object apply(Object p0, Object p1) {
        return invoke(p0, p1);
    }
}
