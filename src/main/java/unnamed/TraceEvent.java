/*
 * One request in the usage journal: the client package, the request type, when it started and how
 * long it took, the origin that answered, input and output tokens, the error code if it failed and
 * the local level. An entry in flight has a zero duration and no origin yet.
 */
package unnamed;

public final class TraceEvent {
    public final String packageName;
    public final String type;
    public final long startedAt;
    public final long durationMs;
    public final ConsumptionOrigin origin;
    public final long inputTokens;
    public final long outputTokens;
    public final String code;
    public final DownloadLevel level;

    public TraceEvent(String packageName, String type, long startedAt, long durationMs, ConsumptionOrigin origin,
                      long inputTokens, long outputTokens, String code, DownloadLevel level) {
        this.packageName = packageName;
        this.type = type;
        this.startedAt = startedAt;
        this.durationMs = durationMs;
        this.origin = origin;
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.code = code;
        this.level = level;
    }
}
