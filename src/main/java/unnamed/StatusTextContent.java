/*
 * Stores the arguments of one PaintFactory.statusText call and makes that call from f, returning
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class StatusTextContent implements ComposableContent {
    public final String text;
    public final String detail;
    public final float size;
    public final int changed;
    public final byte defaults;

    public StatusTextContent(String text, String detail, float size, int changed, int defaults) {
        this.text = text;
        this.detail = detail;
        this.size = size;
        this.changed = changed;
        // The value is narrowed to a byte, so values outside -128 to 127 wrap around.
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit of changed is forced on before ChangedFlags.updateChangedFlags converts it, and obj2 is ignored.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        PaintFactory.statusText(this.text, this.detail, this.size, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
