/*
 * Stand-in for Material's LinearProgressIndicator: the determinate one (its progress read from a
 * lambda) and the indeterminate one; both shown as a ProgressBar.
 */
package unnamed;

public final class ProgressIndicatorKt {
    private ProgressIndicatorKt() {
    }

    public static void LinearProgressIndicator(NoArgFunction progress, Modifier modifier, long color, long trackColor, int strokeCap, float gap, Object drawStopIndicator,
                         Composer composer, int changed, int defaults) {
        Widgets.progress(composer, progress, modifier);
    }

    public static void LinearProgressIndicator(Modifier modifier, long color, long trackColor, int strokeCap, float gap, Composer composer, int changed) {
        Widgets.progress(composer, null, modifier);
    }
}
