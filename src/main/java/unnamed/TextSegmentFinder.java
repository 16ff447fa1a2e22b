/*
 * Adapts a ViewRef to the platform SegmentFinder contract by forwarding each of the four boundary
 * queries with the same offset. All results, including SegmentFinder.DONE when no boundary exists,
 * must come from the ViewRef.
 */
package unnamed;

import android.text.SegmentFinder;

public final class TextSegmentFinder extends SegmentFinder {
    /**
     * The only source of boundaries; this class adds no logic of its own.
     */
    public final ViewRef boundaryProvider;

    public TextSegmentFinder(ViewRef boundaryProvider) {
        this.boundaryProvider = boundaryProvider;
    }

    @Override
    public final int nextEndBoundary(int offset) {
        return this.boundaryProvider.nextEnd(offset);
    }

    @Override
    public final int nextStartBoundary(int offset) {
        return this.boundaryProvider.nextStart(offset);
    }

    @Override
    public final int previousEndBoundary(int offset) {
        return this.boundaryProvider.previousEnd(offset);
    }

    @Override
    public final int previousStartBoundary(int offset) {
        return this.boundaryProvider.previousStart(offset);
    }
}
