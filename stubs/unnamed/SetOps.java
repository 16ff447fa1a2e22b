/*
 * Stand-in for kotlin.collections.SetsKt under the one name that every caller now uses: delegates
 * to it.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetOps {
    private SetOps() {
    }

    public static Set plus(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    public static Set minus(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    public static Set setOf(Object element) {
        return SetsKt.setOf(element);
    }
}
