/*
 * Stand-in for kotlin.collections.ArraysKt's copyInto under its shortened name; delegates to it.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class od {
    private od() {
    }

    public static void a0(int[] source, int[] destination, int destinationOffset, int startIndex, int endIndex) {
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static void Y(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
