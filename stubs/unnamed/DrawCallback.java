/*
 * Stand-in for the compiled lambda that draws a drawable on a Compose DrawScope; the view-based
 * renderer does not draw, so it does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawCallback implements Function1 {
    public final Drawable drawable;

    public DrawCallback(Drawable drawable, byte kind) {
        this.drawable = drawable;
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}
