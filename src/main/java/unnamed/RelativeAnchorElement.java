/*
 * Modifier element that creates a RelativeAnchorNode and pushes its start source, end source and
 * layout key into an existing node. update overwrites the node's position, size and flag fields
 * with fixed reset values. It resets the node's anchors when the node is attached and something
 * differs from before, then always refreshes them.
 */
package unnamed;

import android.view.View;

public final class RelativeAnchorElement extends ModifierElementBase {
    public final Lifecycle startSource;

    public final Lifecycle endSource;

    public final CoroutineKeys layoutKey;

    public RelativeAnchorElement(Lifecycle startSource, Lifecycle endSource, CoroutineKeys layoutKey) {
        this.startSource = startSource;
        this.endSource = endSource;
        this.layoutKey = layoutKey;
    }

    /**
     * Equality is by identity only.
     */
    @Override
    public final boolean equals(Object o) {
        return this == o;
    }

    @Override
    public final ModifierNode create() {
        return new RelativeAnchorNode(this.startSource, this.endSource, layoutKey);
    }

    @Override
    public final void update(ModifierNode node) {
        RelativeAnchorNode anchorNode = (RelativeAnchorNode) node;
        float previousX = anchorNode.oldX;
        long previousSize = anchorNode.oldSize;
        float previousY = anchorNode.oldY;
        boolean previousValid = anchorNode.oldValid;
        float previousZ = anchorNode.oldZ;
        boolean previousVisible = anchorNode.oldVisible;
        CoroutineKeys oldLayoutKey = anchorNode.layoutKey;
        View oldView = anchorNode.view;
        LayoutDirectionHolder oldDirection = anchorNode.direction;
        anchorNode.startSource = this.startSource;
        // The position fields are set to NaN, the size to a fixed constant and both flags to true.
        // The old values are kept in locals first for the comparison below.
        anchorNode.oldX = Float.NaN;
        anchorNode.oldValid = true;
        anchorNode.oldSize = 9205357640488583168L;
        anchorNode.oldY = Float.NaN;
        anchorNode.oldZ = Float.NaN;
        anchorNode.oldVisible = true;
        anchorNode.endSource = this.endSource;
        CoroutineKeys newLayoutKey = anchorNode.layoutKey = this.layoutKey;
        View currentView = LayoutBuilders.findView(anchorNode);
        LayoutDirectionHolder currentDirection = IconSet.getOwner(anchorNode).direction;
        // Anchors are reset only for an attached node, and only when an old value differs from its
        // reset value or the layout key, view or layout direction has changed. updateAnchors runs
        // either way.
        if (anchorNode.attachedLayout != null) {
            if (9205357640488583168L != previousSize || !FloatUtils.floatEquals(Float.NaN, previousX) || !FloatUtils.floatEquals(Float.NaN, previousY) || !FloatUtils.floatEquals(Float.NaN, previousZ) || true != previousValid || true != previousVisible || !newLayoutKey.equals(oldLayoutKey) || !currentView.equals(oldView) || !Preconditions.areEqual(currentDirection, oldDirection)) {
                anchorNode.resetAnchors();
            }
        }
        anchorNode.updateAnchors();
    }

    @Override
    public final int hashCode() {
        // The hash combines startSource, endSource and layoutKey with fixed terms. It stays
        // consistent with identity equality, because equal elements are the same object.
        int result = (((((this.startSource.hashCode() * 961 + 2143289344) * 31 + 1231) * 961 + 2143289344) * 31 + 2143289344) * 31 + 1231) * 31;
        result = (this.endSource.hashCode() + result) * 31;
        return this.layoutKey.hashCode() + result;
    }

}
