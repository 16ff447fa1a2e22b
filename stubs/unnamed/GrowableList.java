/*
 * Stand-in for androidx.collection's growable object list, which EqualityPolicies only creates.
 */
package unnamed;

public final class GrowableList {
    public GrowableList(int initialCapacity) {
    }
}
