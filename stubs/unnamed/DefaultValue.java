/*
 * Stand-in for the Compose helper that gives a persistent map builder's plain map, and for
 * androidx.emoji2's DefaultEmojiCompatConfig lookup, which finds no font provider here.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class DefaultValue {
    private DefaultValue() {
    }

    public static Map mapOf(HashTrieMap map) {
        return map.entries;
    }

    public static FontResult findProvider(Context context) {
        return null;
    }
}
