/*
 * Stand-in for Compose's Rect.roundToIntRect.
 */
package unnamed;

public final class RectMath {
    private RectMath() {
    }

    public static ComposeRect roundOut(HitTarget rect) {
        // Rounds outward (floor, then ceil), unlike Compose's roundToIntRect, which rounds each
        // edge to nearest.
        return new ComposeRect((float) Math.floor(rect.left), (float) Math.floor(rect.top), (float) Math.ceil(rect.right), (float) Math.ceil(rect.bottom));
    }
}
