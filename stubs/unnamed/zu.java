/*
 * Stand-in for prebuilt Compose values under their shortened name: b Arrangement.Start, e the
 * animated title's content (the title as a text), f the retry button's label; and h, whether a
 * drop target node holds a position.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class zu {
    public static final Object b = new Object();
    public static final Function4<Object, Object, Object, Object, Object> e = (scope, title, composer, changed) -> {
        j12.b((String) title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 131070);
        return y42.a;
    };
    public static final Reporter f = new ButtonLabel((byte) 20);

    private zu() {
    }

    /** Whether a drop target's bounds in the root hold a position (an Offset: x high, y low). */
    public static boolean h(iz node, long position) {
        Bounds bounds = node.boundsInRoot();
        if (bounds == null) {
            return false;
        }
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) position);
        return x >= bounds.left && x < bounds.right && y >= bounds.top && y < bounds.bottom;
    }
}
