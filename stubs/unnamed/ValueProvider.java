/*
 * Stand-in for Compose's ValueHolder: what a composition local holds for its current value.
 */
package unnamed;

public interface ValueProvider {
}
