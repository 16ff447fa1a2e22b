/*
 * Stand-in for androidx.collection's container helpers under their shortened name.
 */
package unnamed;

public final class sj {
    private sj() {
    }

    /** The index of value among the first size sorted keys, or the complement of where it goes. */
    public static int n(int[] keys, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int key = keys[middle];
            if (key < value) {
                low = middle + 1;
            } else if (key > value) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }
}
