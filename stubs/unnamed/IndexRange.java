/*
 * Stand-in for kotlin's IntRange as the compiled code reaches it, whose iterator exposes whether it
 * has a next value as a field: delegates to a real IntRange.
 */
package unnamed;

import java.util.Iterator;

import kotlin.ranges.IntRange;

public final class IndexRange implements Iterable<Integer> {
    public final IntRange range;

    public IndexRange(IntRange range) {
        this.range = range;
    }

    @Override
    public IndexRangeIterator iterator() {
        return new IndexRangeIterator(range.iterator());
    }
}
