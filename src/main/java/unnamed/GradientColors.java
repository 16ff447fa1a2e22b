/*
 * The section cards' colours: the fill, the border's two ends and the strong fill.
 */
package unnamed;

public final class GradientColors {
    public final long base;
    public final long borderStart;
    public final long borderEnd;
    public final long strong;

    public GradientColors(long base, long borderStart, long borderEnd, long strong) {
        this.base = base;
        this.borderStart = borderStart;
        this.borderEnd = borderEnd;
        this.strong = strong;
    }
}
