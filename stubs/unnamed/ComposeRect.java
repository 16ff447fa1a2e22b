/*
 * Stand-in for Compose's Rect: its four edges.
 */
package unnamed;

/**
 * Only the four edges, with identity equality, unlike Compose's data-class Rect.
 */
public class ComposeRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ComposeRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
