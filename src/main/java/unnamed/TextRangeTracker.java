/*
 * Holds the inputs and working state for tracking a text selection range: start and end offsets,
 * layout data, flags, an item list, an operation list and three indices. The indices start unset,
 * and resolveIndex fills in a missing one from lastIndex.
 */
package unnamed;

import java.util.ArrayList;

public final class TextRangeTracker {
    public final boolean active;
    public int anchorIndex;
    public final TextSelectionLayout layout;
    public final LayoutHost handler;
    public final boolean reversed;
    public final long startOffset;
    public final long endOffset;
    public final TextStyle layoutInfo;
    public final Selection textLayout;
    public final ArrayList items;
    public final OperationList operations;
    public int focusIndex;
    public int lastIndex;

    public TextRangeTracker(long startOffset, long endOffset, LayoutHost handler, boolean reversed, TextStyle layoutInfo, Selection textLayout, TextSelectionLayout layout, boolean active) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.handler = handler;
        this.reversed = reversed;
        this.layoutInfo = layoutInfo;
        this.textLayout = textLayout;
        this.layout = layout;
        this.active = active;
        int defaults = CollectionDefaults.marker;
        this.operations = new OperationList(6);
        this.items = new ArrayList();
        // -1 marks an index as not yet set, which resolveIndex treats as the case to resolve.
        this.anchorIndex = -1;
        this.focusIndex = -1;
        this.lastIndex = -1;
    }

    /**
     * For index -1 the ordinal of selectionDirection(first, second) picks the result: 0 gives
     * lastIndex - 1, 1 gives lastIndex, 2 returns -1 unchanged, and anything else reports an
     * unmatched branch and returns 0. Any other index is returned as is; e.g. lastIndex 4 with
     * ordinal 0 gives 3.
     */
    public final int resolveIndex(int index, Position first, Position second) {
        if (index == -1) {
            int ordinal = MiscUtils.selectionDirection(first, second).ordinal();
            if (ordinal == 0) {
                return this.lastIndex - 1;
            }
            if (ordinal == 1) {
                return this.lastIndex;
            }
            if (ordinal != 2) {
                AppLog.noWhenBranchMatched();
                return 0;
            }
        }
        return index;
    }
}
