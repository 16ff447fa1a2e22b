/*
 * Stand-in for Compose's SnapshotMutationPolicy: whether a state's new value counts as the same as
 * the current one.
 */
package unnamed;

public interface EqualityPolicy {
    boolean areEqual(Object proposed, Object current);
}
