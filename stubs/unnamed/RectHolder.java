/*
 * Stand-in for a graphics layer's outline state and the node it invalidates.
 */
package unnamed;

public final class RectHolder {
    public static final GraphicsScope SHARED_SCOPE = new GraphicsScope();
    public Object lastShape;
    public boolean lastClip;
    public HitTarget lastBounds;
    public HitTarget roundedBounds;
    public boolean placed;
    public android.view.View node;
}
