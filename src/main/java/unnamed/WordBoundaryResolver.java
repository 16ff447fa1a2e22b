/*
 * Resolves which end of the word around an offset to pass to layoutInfo.a: it reads the word from
 * layoutInfo.f.j, clamps each end to the line named by the line state, then picks the end away
 * from anchor, or else decides by direction.
 */
package unnamed;

public final class WordBoundaryResolver implements NoArgFunction {
    public final SelectableInfo layoutInfo;
    public final int index;
    public final int anchor;
    public final SelectionLayout layoutDirection;
    public final IntState lineState;

    public WordBoundaryResolver(SelectableInfo layoutInfo, int index, int anchor, SelectionLayout layoutDirection, IntState lineState) {
        this.layoutInfo = layoutInfo;
        this.index = index;
        this.anchor = anchor;
        this.layoutDirection = layoutDirection;
        this.lineState = lineState;
    }

    public final Object a() {
        int line = ((Number) this.lineState.getValue()).intValue();
        boolean startSide = this.layoutDirection.a();
        boolean crossed = this.layoutDirection.m() == CrossStatus.CROSSED;
        SelectableInfo info = this.layoutInfo;
        int index = this.index;
        long range = info.f.j(index);
        TextLayoutResult textLayout = info.f;
        TextLines lineBreaks = textLayout.b;
        int defaultRange = TextRangeValues.ZERO;
        // start offset in the upper 32 bits, end offset in the lower 32 bits
        int start = (int) (range >> 32);
        int lineCount = lineBreaks.f;
        // An end changes only when d maps it to a line other than that line; a line at or past
        // f is clamped to f - 1, so g and c never receive a line beyond the last.
        if (lineBreaks.d(start) != line) {
            if (line >= lineCount) {
                start = textLayout.g(lineCount - 1);
            } else {
                start = textLayout.g(line);
            }
        }
        int end = (int) (range & 4294967295L);
        if (lineBreaks.d(end) != line) {
            if (line >= lineCount) {
                end = lineBreaks.c(lineCount - 1, false);
            } else {
                end = lineBreaks.c(line, false);
            }
        }
        int anchorOffset = this.anchor;
        // When one end equals anchor, the other end is returned.
        if (start == anchorOffset) {
            return info.a(end);
        }
        if (end == anchorOffset) {
            return info.a(start);
        }
        // XOR flips the test: with start 5, end 9, startSide true and not crossed, index 9 gives
        // start (9 > 9 is false) and index 10 gives end.
        return info.a((startSide ^ crossed ? index > end : index >= start) ? end : start);
    }
}
