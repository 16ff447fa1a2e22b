/*
 * Stand-in for Material's LinearProgressIndicator under its shortened name: a the determinate one
 * (its progress read from a lambda), b the indeterminate one; both shown as a ProgressBar.
 */
package unnamed;

public final class nd1 {
    private nd1() {
    }

    public static void a(db0 progress, sx0 modifier, long color, long trackColor, int strokeCap, float gap, Object drawStopIndicator,
                         Composer composer, int changed, int defaults) {
        Widgets.progress(composer, progress, modifier);
    }

    public static void b(sx0 modifier, long color, long trackColor, int strokeCap, float gap, Composer composer, int changed) {
        Widgets.progress(composer, null, modifier);
    }
}
