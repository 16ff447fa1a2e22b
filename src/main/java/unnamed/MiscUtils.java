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

    /**
     * Where the second position lies from the first one, by line (y) first, then along it (x):
     * BEFORE, ON or AFTER.
     */
    public static SelectionDirection combineBackState(Position first, Position second) {
        float firstY = Float.intBitsToFloat((int) first.packed);
        float secondY = Float.intBitsToFloat((int) second.packed);
        int compared = Float.compare(secondY, firstY);
        if (compared == 0) {
            compared = Float.compare(Float.intBitsToFloat((int) (second.packed >> 32)), Float.intBitsToFloat((int) (first.packed >> 32)));
        }
        return compared < 0 ? SelectionDirection.BEFORE : compared > 0 ? SelectionDirection.AFTER : SelectionDirection.ON;
    }
}
