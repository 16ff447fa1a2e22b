/*
 * The usage counted for one app, origin and day: requests, input and output tokens, how many of
 * those requests had estimated counts, and how many were answered from the cache.
 */
package unnamed;

public final class UsageCounter {
    public final int requests;
    public final long inputTokens;
    public final long outputTokens;
    public final int estimated;
    public final int cached;

    public UsageCounter(int requests, long inputTokens, long outputTokens, int estimated, int cached) {
        this.requests = requests;
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.estimated = estimated;
        this.cached = cached;
    }

    public UsageCounter plus(UsageCounter other) {
        return new UsageCounter(requests + other.requests, inputTokens + other.inputTokens,
                outputTokens + other.outputTokens, estimated + other.estimated, cached + other.cached);
    }

    public long totalTokens() {
        return inputTokens + outputTokens;
    }
}
