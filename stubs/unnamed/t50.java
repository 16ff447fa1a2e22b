/*
 * Stand-in for a Material container with one content slot, under its shortened name: a column of
 * what its content emits.
 */
package unnamed;

public final class t50 {
    private t50() {
    }

    public static void e(sx0 modifier, Object content, Composer composer, int changed) {
        Widgets.layout(composer, false, modifier, content);
    }
}
