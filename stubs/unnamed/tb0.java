/*
 * Stand-in, under its shortened name, for Compose content that takes a scope (a button's or a
 * row's): c(scope, composer, changed).
 */
package unnamed;

public interface tb0 extends Reporter {
    Object c(Object scope, Object composer, Object changed);

    @Override
    default Object invoke(Object scope, Object composer, Object changed) {
        return c(scope, composer, changed);
    }
}
