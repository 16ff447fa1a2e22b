/*
 * Immutable record of one scroll-capture candidate: its layout node, nesting depth, viewport
 * bounds in window space and coordinates offset, with a readable text form.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public final Offset coordinates;
    public final int depth;
    public final LayoutNodeRef node;
    public final ComposeRect viewportBoundsInWindow;

    public ScrollCaptureCandidate(LayoutNodeRef node, int depth, ComposeRect viewportBoundsInWindow, Offset coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        // Appends each field in declaration order and closes with ')', e.g.
        // ScrollCaptureCandidate(node=..., depth=2, viewportBoundsInWindow=..., coordinates=...).
        StringBuilder sb = new StringBuilder("ScrollCaptureCandidate(node=");
        sb.append(this.node);
        sb.append(", depth=");
        sb.append(this.depth);
        sb.append(", viewportBoundsInWindow=");
        sb.append(this.viewportBoundsInWindow);
        sb.append(", coordinates=");
        sb.append(this.coordinates);
        sb.append(')');
        return sb.toString();
    }
}
