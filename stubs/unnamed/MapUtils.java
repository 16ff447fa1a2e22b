/*
 * Stand-in for kotlin.collections.MapsKt under the one name that every caller now uses, with the
 * method names of each of the code's dialects; the key or pair comes first, as the callers pass it.
 * Delegates to it.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    /** kotlin's own empty map. */
    public static final Map EMPTY = MapsKt.emptyMap();

    private MapUtils() {
    }

    /** The capacity of a hash map that holds count entries without growing. */
    public static int capacityFor(int count) {
        return MapsKt.mapCapacity(count);
    }

    public static int mapCapacity(int count) {
        return MapsKt.mapCapacity(count);
    }

    public static Map toReadOnly(Map map) {
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    public static Map remove(Object key, Map map) {
        return MapsKt.minus(map, key);
    }

    public static Map minusKey(Object key, Map map) {
        return MapsKt.minus(map, key);
    }

    public static Map plus(Pair pair, Map map) {
        return MapsKt.plus(map, pair);
    }
}
