/*
 * Stand-in for androidx.collection's mutable scatter map, which EqualityPolicies only creates.
 */
package unnamed;

public final class MultiMap {
}
