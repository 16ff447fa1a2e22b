/*
 * Stand-in for the iterator over a mapped sequence of matches.
 */
package unnamed;

import java.util.Iterator;

public final class MatchIterator implements Iterator {
    private final Iterator items;

    public MatchIterator(MappedIterable source) {
        this.items = source.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
