/*
 * Stand-in for kotlin.ranges.RangesKt under the one name that every caller now uses, with the
 * method names of each of the code's dialects: delegates to it.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class Ranges {
    private Ranges() {
    }

    public static IndexRange until(int start, int end) {
        return new IndexRange(RangesKt.until(start, end));
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static double coerceIn(double value, double minimum, double maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
