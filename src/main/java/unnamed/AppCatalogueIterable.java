/*
 * Wraps an AppCatalogue as an Iterable, creating a new AppCatalogueIterator over the same catalogue
 * on each iterator call.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class AppCatalogueIterable implements Iterable, KMappedMarker {
    public final AppCatalogue source;

    public AppCatalogueIterable(AppCatalogue source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new AppCatalogueIterator(source);
    }
}
