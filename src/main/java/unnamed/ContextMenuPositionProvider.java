/*
 * Computes a position from the anchor held by menuState. It returns 0 when the anchor is missing or when G
 * reports false.
 */
package unnamed;

public final class ContextMenuPositionProvider implements PopupPositioner
{
    public final ContextMenuState menuState;
    public final long localPosition;
    
    public ContextMenuPositionProvider(final ContextMenuState menuState, final long localPosition) {
        this.menuState = menuState;
        this.localPosition = localPosition;
    }
    
    @Override
    public final long i(final LayoutCoordinates en) {
        // A null anchor logs a message and calls AppLog.fail before returning 0.
        final LayoutCoordinates anchor = (LayoutCoordinates) this.menuState.w.getValue();
        if (anchor != null) {
            if (!anchor.G()) {
                return 0L;
            }
            return en.E(anchor.c(this.localPosition));
        }
        ComposeLog.warn("Tried to open context menu before the anchor was placed.");
        AppLog.fail();
        return 0L;
    }
    
    @Override
    public final LongPair o(final LayoutCoordinates en) {
        // Pairs the result of i with 0L through PointerHelpers.pair.
        return PointerHelpers.pair(this.i(en), 0L);
    }
    
    @Override
    public final PopupProperties u0() {
        return SlotContainer.popupProperties(this.menuState);
    }
}
