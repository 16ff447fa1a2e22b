/*
 * Stand-in for a Compose gradient brush: its colours and its two ends, each packed in a long.
 */
package unnamed;

import java.util.List;

public final class PackedFloatRange implements BrushSpec {
    public final List colors;
    public final long start;
    public final long end;

    public PackedFloatRange(List colors, long start, long end) {
        this.colors = colors;
        this.start = start;
        this.end = end;
    }
}
