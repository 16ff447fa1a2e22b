/*
 * Stand-in for androidx.activity's enableEdgeToEdge: the window keeps its platform layout, so
 * content stays below the system bars and the action bar.
 */
package unnamed;

import android.app.Activity;

public final class WindowStyle {
    private WindowStyle() {
    }

    public static void apply(Activity activity) {
    }
}
