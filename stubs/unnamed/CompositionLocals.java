/*
 * Stand-in for Compose's CompositionLocalMap interface, as the layout calls hold it.
 */
package unnamed;

public interface CompositionLocals {
}
