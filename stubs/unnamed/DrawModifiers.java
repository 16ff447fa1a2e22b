/*
 * Stand-in for Compose's drawing modifiers; the view-based renderer does not draw, so drawWith
 * (drawBehind) returns the modifier it is given.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static UiModifier drawWith(UiModifier modifier, Function1 onDraw) {
        return modifier;
    }
}
