/*
 * What one request used, filled while it runs and read into its journal entry when it ends: the
 * origin that answered, input and output tokens, whether they were estimated, and the local level.
 */
package unnamed;

public final class RequestStats {
    public ConsumptionOrigin origin;
    public long inputTokens;
    public long outputTokens;
    public boolean estimated;
    public DownloadLevel level;
}
