/*
 * Stand-in for Compose's size modifiers (fillMaxWidth as b): the modifier passes through unchanged.
 */
package unnamed;

public final class xr1 {
    private xr1() {
    }

    public static sx0 b(sx0 modifier, float fraction) {
        return modifier;
    }
}
