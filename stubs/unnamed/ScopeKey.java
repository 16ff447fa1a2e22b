/*
 * Stand-in for the key of a saveable-state scope.
 */
package unnamed;

public final class ScopeKey {
}
