/*
 * Stand-in for a Compose interface that EqualityPolicies implements; nothing calls it through this
 * type.
 */
package unnamed;

public interface EquivalenceCheck {
}
