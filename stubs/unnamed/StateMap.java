/*
 * Stand-in for a composer's provided-locals map that DispatchTask kind 5 clears around a compose.
 */
package unnamed;

public final class StateMap {
}
