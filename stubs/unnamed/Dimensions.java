/*
 * Stand-in for Compose's size-modifier defaults: the fraction that fills the whole space.
 */
package unnamed;

public final class Dimensions {
    public static final float FILL = 1f;

    private Dimensions() {
    }
}
