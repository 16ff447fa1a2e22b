/*
 * Modifier element describing how a painter is drawn. It compares and hashes its five inputs and
 * builds a PainterNode from them. On update it copies the inputs into the existing node and
 * invalidates layout only when intrinsic sizing may differ. Nodes it creates or updates always
 * have sizeToIntrinsics set to true.
 */
package unnamed;

final class PainterElement extends ModifierElement {
    public final PainterSource painter;
    public final AlignmentSpec alignment;
    public final ByteKeyFactory contentScale;
    public final float alpha;
    public final ColorFilterSpec colorFilter;

    public PainterElement(
            PainterSource painter,
            AlignmentSpec alignment,
            ByteKeyFactory contentScale,
            float alpha,
            ColorFilterSpec colorFilter) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, so alpha
     * equality follows the exact float value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PainterElement) {
                PainterElement painterElement = (PainterElement) obj;
                if (Preconditions.areEqual(this.painter, painterElement.painter)
                        && Preconditions.areEqual(this.alignment, painterElement.alignment)
                        && Preconditions.areEqual(this.contentScale, painterElement.contentScale)
                        && Float.compare(this.alpha, painterElement.alpha) == 0
                        && Preconditions.areEqual(this.colorFilter, painterElement.colorFilter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final LayoutPass create() {
        PainterNode node = new PainterNode();
        node.painter = this.painter;
        node.sizeToIntrinsics = true;
        node.alignment = this.alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        node.colorFilter = this.colorFilter;
        return node;
    }

    @Override
    public final void update(LayoutPass layoutPass) {
        PainterNode node = (PainterNode) layoutPass;
        // Must be computed before node.painter is replaced. Layout is invalidated when the node
        // was not sizing to intrinsics, or when the old and new painters report different
        // intrinsic sizes. Draw is invalidated on every update.
        boolean layoutChanged = !node.sizeToIntrinsics || !SizeUtils.sizeEquals(node.painter.intrinsicSize(), this.painter.intrinsicSize());
        node.painter = this.painter;
        node.sizeToIntrinsics = true;
        node.alignment = this.alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        node.colorFilter = this.colorFilter;
        if (layoutChanged) {
            LayoutInvalidation.invalidateLayout(node);
        }
        DrawInvalidation.invalidateDraw(node);
    }

    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true) and stands for the constant sizeToIntrinsics. A null
        // colorFilter adds 0.
        int result = (this.painter.hashCode() * 31 + 1231) * 31;
        result = (this.alignment.hashCode() + result) * 31;
        result = (this.contentScale.hashCode() + result) * 31;
        result = Helpers.hashFloat(this.alpha, result, 31);
        return result + (this.colorFilter == null ? 0 : this.colorFilter.hashCode());
    }

    @Override
    public final String toString() {
        return "PainterElement(painter=" + this.painter + ", sizeToIntrinsics=true, alignment=" + this.alignment
                + ", contentScale=" + this.contentScale + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter
                + ")";
    }
}
