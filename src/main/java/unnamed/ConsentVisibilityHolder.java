/*
 * Holds a visibility flag in observable state, starting false, alongside a ByteKeyFactory built
 * from the given context; getVisible reads the current flag.
 */
package unnamed;

import android.content.Context;

public final class ConsentVisibilityHolder implements VisibilityState {
    public final ByteKeyFactory storage;
    public final MutableValue visibleState;

    public ConsentVisibilityHolder(Context context) {
        this.visibleState = StateUpdates.mutableStateOf(Boolean.FALSE);
        this.storage = new ByteKeyFactory(context);
    }

    public final boolean getVisible() {
        return ((Boolean) this.visibleState.getValue()).booleanValue();
    }
}
