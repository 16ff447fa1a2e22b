/*
 * Stores the arguments of one PaintFactory.statusText call and makes that call from f, returning
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class StatusTextContent implements ComposableContent {
    public final String string;
    public final String detail;
    public final float number;
    public final int changed;
    public final byte defaults;

    public StatusTextContent(String string, String detail, float number, int changed, int defaults) {
        this.string = string;
        this.detail = detail;
        this.number = number;
        this.changed = changed;
        // The value is narrowed to a byte, so values outside -128 to 127 wrap around.
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit of changed is forced on before ChangedFlags.updateChangedFlags converts it, and obj2 is ignored.
        int clientSoftwareName = ChangedFlags.updateChangedFlags(this.changed | 1);
        PaintFactory.statusText(this.string, this.detail, this.number, composer, clientSoftwareName, this.defaults);
        return Unit.INSTANCE;
    }
}
