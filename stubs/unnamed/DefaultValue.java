/*
 * Stand-in for the Compose helpers that give a persistent map builder's plain map and a popup's
 * position on one axis, and for androidx.emoji2's DefaultEmojiCompatConfig lookup, which finds no
 * font provider here.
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

    /** A popup's position on one axis, kept where its anchor puts it (no clamping to the window). */
    public static int alignedPosition(int position, int contentSize, int windowSize, boolean ltr) {
        return position;
    }

    /** Modifier.widthIn(max), which shares the name: a value holder. */
    public static Modifier maxWidth(Modifier modifier) {
        return modifier;
    }
}
