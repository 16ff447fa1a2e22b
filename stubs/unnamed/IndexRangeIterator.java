/*
 * Stand-in for kotlin's IntProgressionIterator as the compiled code reaches it: whether a next
 * value remains is the field hasNext (or h), kept up to date after each value; delegates to the
 * real iterator.
 */
package unnamed;

import kotlin.collections.IntIterator;

public final class IndexRangeIterator extends IntIterator {
    private final IntIterator iterator;
    public boolean hasNext;
    public boolean h;

    public IndexRangeIterator(IntIterator iterator) {
        this.iterator = iterator;
        this.hasNext = this.h = iterator.hasNext();
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = iterator.nextInt();
        hasNext = h = iterator.hasNext();
        return value;
    }
}
