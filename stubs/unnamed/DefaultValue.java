/*
 * Stand-in for the Compose helpers that give a persistent map builder's plain map and a popup's
 * position on one axis.
 */
package unnamed;

import java.util.Map;

public final class DefaultValue {
    private DefaultValue() {
    }

    public static Map mapOf(HashTrieMap map) {
        return map.entries;
    }

    /** A popup's position on one axis, kept where its anchor puts it (no clamping to the window). */
    public static int alignedPosition(int position, int contentSize, int windowSize, boolean ltr) {
        return position;
    }
}
