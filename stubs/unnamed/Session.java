/*
 * Stand-in for a composition's session value that DispatchTask kind 5 swaps in.
 */
package unnamed;

public final class Session {
}
