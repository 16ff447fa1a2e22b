/*
 * Stand-in for the Compose text-segment source that TextSegmentFinder forwards to: every boundary
 * query answers none.
 */
package unnamed;

import android.text.SegmentFinder;

public class ViewRef {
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
