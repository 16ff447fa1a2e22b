/*
 * Stand-in for Compose's Rect (left, top, right, bottom) as a layer's outline and a focus target give it.
 */
package unnamed;

public final class HitTarget {
    public static final HitTarget ZERO = new HitTarget(0f, 0f, 0f, 0f);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public HitTarget(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
