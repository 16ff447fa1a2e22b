/*
 * Where the router ran a request, and whether it got there by falling back from the remote route.
 */
package unnamed;

public final class RouteChoice {
    public final ConsumptionOrigin origin;
    public final boolean fallback;

    public RouteChoice(ConsumptionOrigin origin, boolean fallback) {
        this.origin = origin;
        this.fallback = fallback;
    }
}
