/*
 * Stand-in for the Compose helpers under the shortened name t50 that the app's files call: the
 * context menu's popup properties.
 */
package unnamed;

public final class t50 {
    private t50() {
    }

    /** The popup properties of a context menu's state: focusable, as the menu takes input. */
    public static ry1 l(wy1 state) {
        return new ry1(true);
    }
}
