/*
 * Holds every argument of one paragraph layout call so that the call can be replayed later as a
 * two-argument function. invoke receives the composer and a change value, rebuilds the two
 * change-flag words from the stored flags, and forwards everything to
 * ComposeUtils.layoutParagraph. The result is always Unit, so the value of the call lies only in
 * its effect on the composer.
 */
package unnamed;

import kotlin.Unit;

public final class ParagraphLayoutFunction implements ComposableFunction {
    public final ComposableFunction upstream;
    public final CharSequence text;
    public final Measure startSpacing;
    public final Measure endSpacing;
    public final Measure topSpacing;
    public final Measure bottomSpacing;
    public final Measure lineHeight;
    public final Measure letterSpacing;
    public final boolean includeFontPadding;
    public final TextDirection textDirection;
    public final TextStyle paragraphStyle;
    public final TextStyle charStyle;
    public final TextStyle placeholder;
    public final Callback resolver;
    public final Measure spanStyle;
    public final Measure fontMetrics;
    public final Density density;
    /**
     * Stored as captured at construction. invoke always sets the lowest bit of this word before
     * passing it on.
     */
    public final int firstFlags;
    public final int secondFlags;


    public ParagraphLayoutFunction(ComposableFunction upstream, CharSequence text, Measure startSpacing, Measure endSpacing, Measure topSpacing, Measure bottomSpacing, Measure lineHeight, Measure letterSpacing, boolean includeFontPadding, TextDirection textDirection, TextStyle paragraphStyle, TextStyle charStyle, TextStyle placeholder, Callback resolver, Measure spanStyle, Measure fontMetrics, Density density, int firstFlags, int secondFlags) {
        this.upstream = upstream;
        this.text = text;
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.includeFontPadding = includeFontPadding;
        this.textDirection = textDirection;
        this.paragraphStyle = paragraphStyle;
        this.charStyle = charStyle;
        this.placeholder = placeholder;
        this.resolver = resolver;
        this.spanStyle = spanStyle;
        this.fontMetrics = fontMetrics;
        this.density = density;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).getClass();
        // Both words go through updateChangedFlags before use, so the raw stored values never
        // reach layoutParagraph directly.
        int changedFlags = LazyFactory.updateChangedFlags(firstFlags | 1);
        int changedFlags2 = LazyFactory.updateChangedFlags(secondFlags);
        ComposeUtils.layoutParagraph(this.upstream, this.text, this.startSpacing, this.endSpacing, this.topSpacing, this.bottomSpacing, this.lineHeight, this.letterSpacing, this.includeFontPadding, this.textDirection, this.paragraphStyle, this.charStyle, this.placeholder, this.resolver, this.spanStyle, this.fontMetrics, this.density, currentComposer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
