/*
 * Wraps a text range packed into one long. The two ends sit in its high and low 32-bit halves and
 * may appear in either order. Static helpers work on the raw long so callers can avoid boxing.
 */
package unnamed;

public final class TextRange {
    public final long packed;
    public static final long Zero;
    public static final int Default;

    static {
        Default = 0;
        Zero = MiscUtils.packTextRange(0, 0);
    }

    public TextRange(long packed) {
        this.packed = packed;
    }

    public static boolean packedEquals(long range, Object obj) {
        if (!(obj instanceof TextRange)) {
            return false;
        }
        return range == ((TextRange) obj).packed;
    }

    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static final boolean isCollapsed(long range) {
        // The range is empty when both halves are equal.
        return ((int) (range >> 32)) == ((int) (range & 4294967295L));
    }

    /**
     * The length is never negative, since start is the smaller half. For halves (5, 2), start is
     * 2, end is 5 and the length is 3.
     */
    public static final int lengthOf(long range) {
        return endOf(range) - startOf(range);
    }

    public static final int endOf(long range) {
        return Math.max((int) (range >> 32), (int) (range & 4294967295L));
    }

    public static final int startOf(long range) {
        return Math.min((int) (range >> 32), (int) (range & 4294967295L));
    }

    public static final boolean isReversed(long range) {
        // Reversed when the high half is larger. For (5, 2) this is true.
        return ((int) (range >> 32)) > ((int) (range & 4294967295L));
    }

    public static String toText(long range) {
        return StringFormat.format((int) (range >> 32), (int) (range & 4294967295L), "TextRange(", ", ", ")");
    }

    @Override
    public final boolean equals(Object obj) {
        return packedEquals(this.packed, obj);
    }

    @Override
    public final int hashCode() {
        // Hashing the packed long keeps hashCode consistent with equals, which compares only the
        // packed value.
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return toText(this.packed);
    }
}
