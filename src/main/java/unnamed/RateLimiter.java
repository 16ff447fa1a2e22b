/*
 * The service's per-app rate limiter: for each app id, the times of its calls in the last minute.
 * The binder admits a call while the window holds fewer than the app's per-minute rate, under the
 * lock on this object.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class RateLimiter {
    public final HashMap<String, ArrayDeque<Long>> windows = new HashMap<>();
}
