/*
 * Stand-in for kotlin's SetsKt under its shortened name: h0 is minus.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class gq1 {
    private gq1() {
    }

    public static Set h0(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }
}
