/*
 * Helpers shared by the screens.
 */
package unnamed;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** Packs a text range's two ends into one long: start in the high half, end in the low one. */
    public static long packTextRange(int start, int end) {
        return (((long) start) << 32) | (end & 4294967295L);
    }
}
