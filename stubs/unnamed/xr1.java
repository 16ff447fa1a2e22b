/*
 * Stand-in for Compose's size modifiers under their shortened name (fillMaxWidth, height, width):
 * value holders with no effect on the views.
 */
package unnamed;

public final class xr1 {
    private xr1() {
    }

    public static sx0 b(sx0 modifier, float fraction) {
        return modifier;
    }

    public static sx0 c(sx0 modifier, float height) {
        return modifier;
    }

    public static sx0 i(float width) {
        return px0.a;
    }
}
