/*
 * Stand-in for spans paired with their built text.
 */
package unnamed;

public final class SpanResult {
    public final java.util.List spans;
    public final Object text;

    public SpanResult(java.util.List spans, Object text) {
        this.spans = spans;
        this.text = text;
    }
}
