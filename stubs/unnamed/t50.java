/*
 * Stand-in for a Material container with one content slot, under its shortened name: a column of
 * what its content emits; and the context menu's popup properties (l).
 */
package unnamed;

public final class t50 {
    private t50() {
    }

    public static void e(sx0 modifier, Object content, Composer composer, int changed) {
        Widgets.layout(composer, false, modifier, content);
    }

    /** The popup properties of a context menu's state: focusable, as the menu takes input. */
    public static ry1 l(wy1 state) {
        return new ry1(true);
    }
}
