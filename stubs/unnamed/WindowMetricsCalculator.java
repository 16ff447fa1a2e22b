/*
 * Stand-in for androidx.window's WindowMetricsCalculator, with the method EqualityPolicies
 * implements: the current window's bounds and density.
 */
package unnamed;

import android.content.Context;

public interface WindowMetricsCalculator {
    WindowBounds computeWindowMetrics(Context context, CoroutineKeys keys);
}
