/*
 * Stand-in for the Compose helper that gives a persistent map builder's plain map.
 */
package unnamed;

import java.util.Map;

public final class DefaultValue {
    private DefaultValue() {
    }

    public static Map mapOf(HashTrieMap map) {
        return map.entries;
    }
}
