/*
 * Wraps an ItemSource as an Iterable, creating a new ItemIterator over the same source on each
 * iterator call.
 */
package unnamed;

import java.util.Iterator;

public final class ItemIterable implements Iterable, MappedMarker {
    public final ItemSource source;

    public ItemIterable(ItemSource source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new ItemIterator(source);
    }
}
