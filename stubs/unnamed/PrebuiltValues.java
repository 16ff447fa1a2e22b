/*
 * Stand-in for prebuilt Compose values: Arrangement.Start, the animated title's content (the title
 * as a text), the retry button's label; and whether a drop target node holds a position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PrebuiltValues {
    public static final Object ArrangementStart = new Object();
    public static final Function4<Object, Object, Object, Object, Object> AnimatedTitle = (scope, title, composer, changed) -> {
        TextKt.Text((String) title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    };
    public static final Reporter RetryLabel = new ButtonLabel((byte) 20);

    private PrebuiltValues() {
    }

    /** Whether a drop target's bounds in the root hold a position (an Offset: x high, y low). */
    public static boolean containsPosition(DropTargetNode node, long position) {
        Bounds bounds = node.boundsInRoot();
        if (bounds == null) {
            return false;
        }
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) position);
        return x >= bounds.left && x < bounds.right && y >= bounds.top && y < bounds.bottom;
    }
}
