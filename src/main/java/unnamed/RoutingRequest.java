/*
 * What the router needs to know about one chat request: the execution mode, confidentiality, the
 * local model's readiness and level, the level the request needs, its input length and the
 * remote route it may use.
 */
package unnamed;

public final class RoutingRequest {
    public final ExecutionMode mode;
    public final boolean confidential;
    public final boolean localReady;
    public final boolean downloading;
    public final DownloadLevel neededTier;
    public final DownloadLevel localTier;
    public final int inputLength;
    public final ConsumptionOrigin remoteRoute;
    public final boolean remoteAllowed;

    public RoutingRequest(ExecutionMode mode, boolean confidential, boolean localReady, boolean downloading,
                          DownloadLevel neededTier, DownloadLevel localTier, int inputLength,
                          ConsumptionOrigin remoteRoute, boolean remoteAllowed) {
        this.mode = mode;
        this.confidential = confidential;
        this.localReady = localReady;
        this.downloading = downloading;
        this.neededTier = neededTier;
        this.localTier = localTier;
        this.inputLength = inputLength;
        this.remoteRoute = remoteRoute;
        this.remoteAllowed = remoteAllowed;
    }
}
