/*
 * Stand-in for Compose's Outline (its bounds), and for the holder of a view's container listeners.
 */
package unnamed;

public final class ShapeOutline {
    private static final java.util.WeakHashMap<android.view.View, ShapeOutline> CONTAINERS = new java.util.WeakHashMap<>();
    public final HitTarget bounds;
    public final java.util.List<Object> listeners = new java.util.ArrayList<>();

    public ShapeOutline(HitTarget bounds) {
        this.bounds = bounds;
    }

    public HitTarget bounds() {
        return bounds;
    }

    public static synchronized ShapeOutline containerOf(android.view.View view) {
        return CONTAINERS.computeIfAbsent(view, v -> new ShapeOutline(HitTarget.ZERO));
    }
}
