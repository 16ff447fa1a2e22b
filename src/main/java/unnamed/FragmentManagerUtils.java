/*
 * Reports fragment strict-mode violations. A violation is logged at debug level, then the fragment
 * and its ancestors are detached where they are hosted and active.
 */
package unnamed;

import android.util.Log;

public abstract class FragmentManagerUtils {

    public static final NoOpManager NO_OP_MANAGER = NoOpManager.INSTANCE;

    public static NoOpManager resolveTarget(FragmentInfo fragmentInfo) {
        FragmentInfo info = fragmentInfo;
        // Walks from the fragment up through its parents, detaching each one that has a host and
        // is active, and always returns the no-op manager.
        while (true) {
            if (info == null) {
                return NO_OP_MANAGER;
            }
            if (info.host != null && info.active) {
                info.detach();
            }
            info = info.parent;
        }
    }

    public static void logViolation(StrictModeViolation strictModeViolation) {
        if (FragmentLogging.isLoggable(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(strictModeViolation.fragment.getClass().getName()), strictModeViolation);
        }
    }

    public static final void reportFragmentReuse(FragmentInfo fragment, String previousFragmentId) {
        // A null previous ID throws NullPointerException here, before anything is logged.
        previousFragmentId.getClass();
        logViolation(new StrictModeViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
        resolveTarget(fragment).getClass();
    }
}
