/*
 * Stand-in for a Compose arrangement interface that EqualityPolicies implements; nothing calls it
 * through this type.
 */
package unnamed;

public interface ArrangementSpec {
}
