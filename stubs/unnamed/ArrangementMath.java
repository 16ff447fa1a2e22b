/*
 * Stand-in for Compose's Arrangement helpers: the centred placement that Arrangement.Center uses.
 */
package unnamed;

public final class ArrangementMath {
    private ArrangementMath() {
    }

    /**
     * Places the children one after the other with the free space split evenly before the first
     * and after the last; positions go to out at each child's index, and reverse walks the
     * children from the last.
     */
    public static void placeCentered(int totalSize, int[] sizes, int[] out, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float current = (totalSize - consumed) / 2f;
        for (int i = 0; i < sizes.length; i++) {
            int index = reverse ? sizes.length - 1 - i : i;
            out[index] = Math.round(current);
            current += sizes[index];
        }
    }
}
