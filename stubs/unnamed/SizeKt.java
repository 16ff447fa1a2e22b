/*
 * Stand-in for Compose's size modifiers (fillMaxWidth, height, width): value holders with no
 * effect on the views.
 */
package unnamed;

public final class SizeKt {
    private SizeKt() {
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return modifier;
    }

    public static Modifier height(Modifier modifier, float height) {
        return modifier;
    }

    public static Modifier width(float width) {
        return EmptyModifier.INSTANCE;
    }
}
