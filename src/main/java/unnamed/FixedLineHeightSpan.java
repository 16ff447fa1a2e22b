/*
 * Span that forces each line to a fixed height, rounded up, by rewriting the font metrics' ascent
 * and descent.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeightV, Paint.FontMetricsInt fontMetricsInt) {
        int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // A zero or negative font height would make the scale below divide by zero, so the metrics
        // are left unchanged.
        if (fontHeight <= 0) {
            return;
        }
        int targetHeight = (int) ((float) Math.ceil(this.lineHeight));
        // Scale the descent to the target height, keeping the font's ascent/descent proportion.
        int descent = (int) Math.ceil(((double) fontMetricsInt.descent) * ((1.0f * targetHeight) / fontHeight));
        fontMetricsInt.descent = descent;
        // Example: ascent -8, descent 2, lineHeight 19.2 gives target 20, scale 2, descent ceil(4)
        // = 4 and ascent 4 - 20 = -16.
        fontMetricsInt.ascent = descent - targetHeight;
    }
}
