/*
 * Stand-in for a styled text span: start, style, end.
 */
package unnamed;

public final class Span {
    public final int start;
    public final SpanStyle style;
    public final Integer end;

    public Span(int start, SpanStyle style, Integer end) {
        this.start = start;
        this.style = style;
        this.end = end;
    }
}
