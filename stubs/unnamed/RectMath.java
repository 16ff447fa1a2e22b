/*
 * Stand-in for Compose's Rect.roundToIntRect.
 */
package unnamed;

public final class RectMath {
    private RectMath() {
    }

    public static Rect2 roundOut(HitTarget rect) {
        return new Rect2((float) Math.floor(rect.left), (float) Math.floor(rect.top), (float) Math.ceil(rect.right), (float) Math.ceil(rect.bottom));
    }
}
