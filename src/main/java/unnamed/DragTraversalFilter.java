/*
 * Used as a traversal callback: it stops at the first visited node that the drag-and-drop manager
 * holds and that zu.h accepts for the tracked pointer position.
 */
package unnamed;

public final class DragTraversalFilter implements ob0 {
    public final nf1 result;
    public final iz owner;
    public final rc2 event;

    public DragTraversalFilter(nf1 result, iz owner, rc2 event) {
        this.result = result;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object h(Object p1) {
        z32 node = (z32) p1;
        // Both tests must pass; the matching node is written into the shared result holder before
        // the traversal is cancelled, so only the first match is kept.
        if (((f6) qg.J(this.owner).getDragAndDropManager()).b.contains((iz) node) && zu.h((iz) node, wj0.F(this.event))) {
            this.result.f = node;
            return y32.CancelTraversal;
        }
        return y32.ContinueTraversal;
    }
}
