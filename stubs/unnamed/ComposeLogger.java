/*
 * Stand-in for kotlin's collection builders under the name the app's files call: delegates to them.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ComposeLogger {
    private ComposeLogger() {
    }

    public static List listOf(Object[] items) {
        return CollectionsKt.listOf(items);
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
