/*
 * Used as a traversal callback: it stops at the first visited node that the drag-and-drop manager
 * holds and that PrebuiltValues.containsPosition accepts for the tracked pointer position.
 */
package unnamed;

public final class DragTraversalFilter implements OneArgFunction {
    public final TraversableRef result;
    public final DropTargetNode owner;
    public final DropEvent event;

    public DragTraversalFilter(TraversableRef result, DropTargetNode owner, DropEvent event) {
        this.result = result;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object h(Object p1) {
        TraversableNode node = (TraversableNode) p1;
        // Both tests must pass; the matching node is written into the shared result holder before
        // the traversal is cancelled, so only the first match is kept.
        if (((DragAndDropManager) NodeOwners.requireOwner(this.owner).getDragAndDropManager()).b.contains((DropTargetNode) node) && PrebuiltValues.containsPosition((DropTargetNode) node, ButtonKt.positionInRoot(this.event))) {
            this.result.f = node;
            return TraverseDescendantsAction.CancelTraversal;
        }
        return TraverseDescendantsAction.ContinueTraversal;
    }
}
