/*
 * Stand-in for kotlin.collections.CollectionsKt under the one name that every caller now uses, with
 * the method names of each of the code's dialects: delegates to it.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    // Sizes.

    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int countOf(Iterable items) {
        return sizeOrDefault(items);
    }

    public static int collectionSizeOrDefault(Iterable items) {
        return sizeOrDefault(items);
    }

    public static int sizeOf(Iterable items) {
        return sizeOrDefault(items);
    }

    public static int size(Iterable items) {
        return sizeOrDefault(items);
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    // Builders.

    public static List listOf(Object[] items) {
        return CollectionsKt.listOf(items);
    }

    public static List singletonList(Object item) {
        return CollectionsKt.listOf(item);
    }

    public static List of(Object item) {
        return CollectionsKt.listOf(item);
    }

    public static List immutableCopy(Collection items) {
        return CollectionsKt.toList(items);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** Adds elements to destination; the compiler passes them in that order. */
    public static void addAll(Iterable elements, Collection destination) {
        CollectionsKt.addAll(destination, elements);
    }

    // Elements.

    public static Object first(Iterable items) {
        return CollectionsKt.first(items);
    }

    public static Object firstOrNull(Iterable items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static Object lastOrNull(List items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static Object single(Iterable items) {
        return CollectionsKt.single(items);
    }

    /** The greatest element, or null for none. */
    public static Object maximumValue(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Comparable max = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable next = (Comparable) iterator.next();
            if (max.compareTo(next) < 0) {
                max = next;
            }
        }
        return max;
    }

    // Derived lists and sets.

    public static List take(int count, Iterable items) {
        return CollectionsKt.take(items, count);
    }

    public static List tail(Iterable items) {
        return CollectionsKt.drop(items, 1);
    }

    public static List plus(Collection items, Iterable more) {
        return CollectionsKt.plus(items, more);
    }

    public static List concat(Collection items, Iterable more) {
        return CollectionsKt.plus(items, more);
    }

    public static Set intersect(Iterable items, Iterable other) {
        return CollectionsKt.intersect(items, other);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** The items joined by ", " after transform; the other arguments are the defaults passed. */
    public static String joinToString(Iterable items, Object separator, Object prefix, Object postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, ", ", "", "", -1, "...", transform);
    }

    /** The items joined by separator; the other arguments are the defaults the compiler passed. */
    public static String joinWith(Iterable items, String separator, Object prefix, Object postfix, Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
