/*
 * Stand-in for Compose's composable lambda of a composer and its change flags, under its shortened
 * name.
 */
package unnamed;

public interface sb0 {
    Object f(Object composer, Object changed);
}
