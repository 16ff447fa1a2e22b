/*
 * Stand-in for Compose content that takes a scope (a button's or a row's): c(scope, composer,
 * changed).
 */
package unnamed;

public interface ScopedContent extends Reporter {
    Object c(Object scope, Object composer, Object changed);

    @Override
    default Object invoke(Object scope, Object composer, Object changed) {
        return c(scope, composer, changed);
    }
}
