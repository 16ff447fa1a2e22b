/*
 * Wraps an ItemSource as an Iterable, creating a new ItemIterator over the same source on each
 * iterator call.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ItemIterable implements Iterable, KMappedMarker {
    public final ItemSource source;

    public ItemIterable(ItemSource source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new ItemIterator(source);
    }
}
