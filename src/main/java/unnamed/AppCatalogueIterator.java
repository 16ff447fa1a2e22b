/*
 * Walks the apps of an AppCatalogue as it stands when the walk starts.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class AppCatalogueIterator implements Iterator {
    private final Iterator items;

    public AppCatalogueIterator(AppCatalogue source) {
        this.items = ((List) source.items.getValue()).iterator();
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
