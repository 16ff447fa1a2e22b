/*
 * Stand-in for kotlin.collections.CollectionsKt's helpers under the name the app's files call:
 * delegates to it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int countOf(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
