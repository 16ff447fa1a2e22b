/*
 * Stand-in for the persistent hash map's hash helpers used by HashTrieIterator.
 */
package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    /** The five bits of hash that choose a branch at the given bit offset. */
    public static int fragment(int hash, int shift) {
        return (hash >> shift) & 31;
    }
}
