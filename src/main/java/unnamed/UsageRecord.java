/*
 * The tokens of one answer as journaled: input and output counts, and whether they are estimated
 * (from the text length) rather than reported by the server.
 */
package unnamed;

public final class UsageRecord {
    public final long inputTokens;
    public final long outputTokens;
    public final boolean estimated;

    public UsageRecord(long inputTokens, long outputTokens, boolean estimated) {
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.estimated = estimated;
    }
}
