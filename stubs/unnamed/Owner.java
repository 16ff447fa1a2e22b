/*
 * Stand-in for the Compose map owner that a MeasurePolicyWrapper iterates.
 */
package unnamed;

public class Owner extends HashTrieMap {
    /** Bring-into-view owner: its size (packed, -1 before placement), queued requests, focus tracking. */
    public long size = -1L;
    public Queue requests = new Queue();
    public boolean trackFocused;
    public ContentSlot focusedBounds;

    public long viewportSize() {
        return size;
    }

    /** The offset that scrolls the target into the viewport: none in this stand-in, which does not scroll. */
    public long scrollOffset(Object target, long viewport, long from) {
        return 0L;
    }

    public static boolean isVisible(Owner owner, HitTarget target, long offset, long viewport, int defaults) {
        return true;
    }

    public Object destination(Info info, long from) {
        return info;
    }

    /** A scroll request's target offset: the offset as given, as nothing scrolls here. */
    public long targetOffset(ScrollRequest request, long offset) {
        return offset;
    }
}
