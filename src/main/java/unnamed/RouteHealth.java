/*
 * The health of each remote route, kept by origin under this object's lock. A failure blocks the
 * route for the delay the server asked for, else for the backoff of GpuLogUtils' schedule
 * (1, 5, 15, then 60 minutes as failures follow each other); a revoked key blocks it until its
 * entry is dropped, which ModelManager does when a new key is stored.
 */
package unnamed;

import java.util.HashMap;

public final class RouteHealth {
    public final HashMap<ConsumptionOrigin, State> entries = new HashMap<>();

    public static final class State {
        public RouteStatus status = RouteStatus.JOIGNABLE;
        public int failures;
        public long blockedUntil;
    }

    public synchronized State stateOf(ConsumptionOrigin route) {
        State state = entries.get(route);
        if (state == null) {
            state = new State();
            entries.put(route, state);
        }
        return state;
    }

    public synchronized void recordFailure(ConsumptionOrigin route, long now, Long retryAfterMs) {
        State state = stateOf(route);
        state.failures++;
        state.status = RouteStatus.INDISPONIBLE;
        state.blockedUntil = now + (retryAfterMs != null ? retryAfterMs : GpuLogUtils.backoffDelay(state.failures));
    }

    public synchronized boolean isAvailable(ConsumptionOrigin route, long now) {
        State state = entries.get(route);
        return state == null || (state.status != RouteStatus.CLE_REVOQUEE && now >= state.blockedUntil);
    }
}
