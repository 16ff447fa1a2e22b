/*
 * Applies a Fill or Stroke draw style to the paint used for a run of text. It is an
 * appearance-only span, so changing it causes a redraw rather than a new layout.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle style;

    public PaintStyleSpan(DrawStyle drawStyle) {
        this.style = drawStyle;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Paint.Join join;
        // A null paint is ignored.
        if (textPaint != null) {
            Fill fill = Fill.INSTANCE;
            DrawStyle drawStyle = this.style;
            if (Preconditions.areEqual(drawStyle, fill)) {
                textPaint.setStyle(Paint.Style.FILL);
            } else if (drawStyle instanceof Stroke) {
                textPaint.setStyle(Paint.Style.STROKE);
                Stroke stroke = (Stroke) drawStyle;
                textPaint.setStrokeWidth(stroke.width);
                textPaint.setStrokeMiter(stroke.miter);
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other value falls
                // back to MITER. Caps map the same way to BUTT, ROUND and SQUARE, with BUTT as the
                // fallback.
                int strokeJoin = stroke.join;
                if (strokeJoin == 0) {
                    join = Paint.Join.MITER;
                } else if (strokeJoin == 1) {
                    join = Paint.Join.ROUND;
                } else if (strokeJoin == 2) {
                    join = Paint.Join.BEVEL;
                } else {
                    join = Paint.Join.MITER;
                }
                textPaint.setStrokeJoin(join);
                int strokeCap = stroke.cap;
                textPaint.setStrokeCap(strokeCap == 0 ? Paint.Cap.BUTT : strokeCap == 1 ? Paint.Cap.ROUND : strokeCap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                // The path effect is cleared so that no effect left on the paint carries into this
                // stroke.
                textPaint.setPathEffect(null);
            } else {
                // Any style other than Fill or Stroke is reported as unreachable and leaves the
                // paint unchanged.
                Preconditions.unreachable();
            }
        }
    }
}
