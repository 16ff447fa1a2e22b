/*
 * Computes a position from the anchor held by menuState. It returns 0 when the anchor is missing or when G
 * reports false.
 */
package unnamed;

public final class ContextMenuPositionProvider implements sy1
{
    public final wy1 menuState;
    public final long localPosition;
    
    public ContextMenuPositionProvider(final wy1 menuState, final long localPosition) {
        this.menuState = menuState;
        this.localPosition = localPosition;
    }
    
    @Override
    public final long i(final en0 en) {
        // A null anchor logs a message and calls AppLog.fail before returning 0.
        final en0 anchor = (en0) this.menuState.w.getValue();
        if (anchor != null) {
            if (!anchor.G()) {
                return 0L;
            }
            return en.E(anchor.c(this.localPosition));
        }
        dj0.d("Tried to open context menu before the anchor was placed.");
        AppLog.fail();
        return 0L;
    }
    
    @Override
    public final hf1 o(final en0 en) {
        // Pairs the result of i with 0L through d70.a.
        return d70.a(this.i(en), 0L);
    }
    
    @Override
    public final ry1 u0() {
        return t50.l(this.menuState);
    }
}
