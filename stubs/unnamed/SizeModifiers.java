/*
 * Stand-in for Compose's size modifiers; the view-based renderer does not measure, so each returns
 * the modifier it is given.
 */
package unnamed;

public final class SizeModifiers {
    private SizeModifiers() {
    }

    /** fillMaxSize(). */
    public static final UiModifier FILL = ModifierRoot.INSTANCE;

    /** size(width, height). */
    public static UiModifier size(UiModifier modifier, float width, float height) {
        return modifier;
    }

    /** minimumInteractiveComponentSize(). */
    public static UiModifier minimumTouchSize(UiModifier modifier) {
        return modifier;
    }

    /** fillMaxSize(fraction). */
    public static UiModifier fill(UiModifier modifier, float fraction) {
        return modifier;
    }

    public static Modifier scroll(Modifier modifier, Object state) {
        return modifier;
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    /** rememberScrollState: nothing scrolls in the stand-in's views but the views themselves. */
    public static Object rememberScroll(Composer composer) {
        return null;
    }

    public static final Modifier FILL_MAX_SIZE = EmptyModifier.INSTANCE;

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return modifier;
    }
}
