/*
 * Stand-in for Compose's three-argument composable lambda (scope, composer, changed), method c:
 * a button's or a container's content.
 */
package unnamed;

public interface tb0 {
    Object c(Object scope, Object composer, Object changed);
}
