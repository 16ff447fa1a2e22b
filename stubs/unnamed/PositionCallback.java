/*
 * Stand-in for the popup's onGloballyPositioned lambda: views place the popup, so it has nothing
 * to do.
 */
package unnamed;

public final class PositionCallback implements Callback {
    public final PositionProvider popup;
    public final byte kind;

    public PositionCallback(PositionProvider popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onText(String text) {
    }

    @Override
    public Object apply(Object coordinates) {
        return kotlin.Unit.INSTANCE;
    }
}
