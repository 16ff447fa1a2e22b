/*
 * A stored chat answer: its text, the tokens it counted and the name of the origin that gave it.
 */
package unnamed;

public final class CachedResponse {
    public final String text;
    public final long inputTokens;
    public final long outputTokens;
    public final String origin;

    public CachedResponse(String text, long inputTokens, long outputTokens, String origin) {
        this.text = text;
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.origin = origin;
    }
}
