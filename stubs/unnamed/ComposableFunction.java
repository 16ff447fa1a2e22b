/*
 * Stand-in for kotlin's Function2 as Compose's composable lambdas implement it (invoke); DispatchTask applies it.
 */
package unnamed;

public interface ComposableFunction {
    Object invoke(Object p0, Object p1);

    default Object apply(Object p0, Object p1) {
        return invoke(p0, p1);
    }
}
