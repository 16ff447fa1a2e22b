/*
 * Stand-in for Compose's composable lambda of a composer and its change flags.
 */
package unnamed;

public interface ComposableContent {
    Object f(Object composer, Object changed);
}
