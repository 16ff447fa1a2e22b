/*
 * Stand-in for Compose's IntSize equality (sizes packed in a long).
 */
package unnamed;

public final class SizeOps {
    private SizeOps() {
    }

    public static boolean isEqual(long size, long other) {
        return size == other;
    }
}
