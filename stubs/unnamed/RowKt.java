/*
 * Stand-in for Compose's rowMeasurePolicy.
 */
package unnamed;

public final class RowKt {
    private RowKt() {
    }

    public static RowMeasurePolicy rowMeasurePolicy(Object arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        // Builds a new policy every call and ignores the composer, unlike Compose, which remembers
        // it.
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
