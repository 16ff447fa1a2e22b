/*
 * Stand-in for Compose's size modifiers; the view-based renderer does not measure, so each returns
 * the modifier it is given.
 */
package unnamed;

public final class SizeModifiers {
    private SizeModifiers() {
    }

    /** fillMaxSize(fraction). */
    public static UiModifier fill(UiModifier modifier, float fraction) {
        return modifier;
    }
}
