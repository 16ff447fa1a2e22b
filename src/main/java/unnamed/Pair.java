/*
 * An immutable, serializable holder of two untyped values that may be null. Equality and hashing
 * both take both elements into account, so two pairs match only when first matches first and
 * second matches second.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {

    public final Object first;

    public final Object second;

    public Pair(Object obj, Object obj2) {
        first = obj;
        second = obj2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        // Elements are compared through Preconditions.equal, first before second, and both must
        // match.
        if (!Preconditions.equal(first, pair.first)) {
            return false;
        }
        if (!Preconditions.equal(second, pair.second)) {
            return false;
        }

        return true;
    }

    /**
     * Returns a hash code based on the contents of this pair. Two pairs are equal if their both
     * elements are equal.
     */
    @Override
    public final int hashCode() {
        int l1 = 0;
        int l2;
        if (first == null) {
            l2 = 0;
        } else {
            l2 = first.hashCode();
        }
        if (second != null) {
            l1 = second.hashCode();
        }
        // A null element counts as 0. For example, first hashing to 2 and second to 5 gives 2 * 31
        // + 5 = 67.
        return l2 * 31 + l1;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
