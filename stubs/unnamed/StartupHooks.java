/*
 * Stand-in for androidx's startup hook that installs baseline profiles, which matter only to an
 * optimizing runtime.
 */
package unnamed;

import android.app.Activity;

public final class StartupHooks {
    private StartupHooks() {
    }

    public static void install(Activity activity) {
    }
}
