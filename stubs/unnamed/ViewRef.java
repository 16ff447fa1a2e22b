/*
 * Stand-in for the Compose text-segment source that TextSegmentFinder forwards to: every boundary
 * query answers none. DefaultConfig keeps one, made with its kind.
 */
package unnamed;

import android.text.SegmentFinder;

public class ViewRef {
    public ViewRef(byte kind) {
    }

    public int nextEnd(int offset) {
        return SegmentFinder.DONE;
    }

    public int nextStart(int offset) {
        return SegmentFinder.DONE;
    }

    public int previousEnd(int offset) {
        return SegmentFinder.DONE;
    }

    public int previousStart(int offset) {
        return SegmentFinder.DONE;
    }
}
