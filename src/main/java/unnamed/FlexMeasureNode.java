/*
 * Measures one child under loosened constraints, then sizes itself inside the incoming ones. The
 * child is measured first, and its width and height are each clamped into the incoming minimum and
 * maximum. Placement goes to a FlexPlacement built from the clamped size and the measured child.
 */
package unnamed;

public final class FlexMeasureNode extends LayoutPass implements MeasuringNode {
    @Override
    public final MeasuredLayout measure(MeasuringScope measureScope, ChildMeasurer measurable, long constraints) {
        // Only the axis named by orientation keeps its minimum; the other may shrink to 0.
        int minWidth = this.orientation == LayoutAxis.Vertical ? ConstraintMath.minWidth(constraints) : 0;
        int minHeight = this.orientation == LayoutAxis.Horizontal ? ConstraintMath.minHeight(constraints) : 0;
        MeasuredChild child = measurable.measure(ConstraintsFactory.of(minWidth, ConstraintMath.maxWidth(constraints), minHeight, ConstraintMath.maxHeight(constraints)));
        // The child may come back smaller than the incoming minimum on the loosened axis. For
        // example, width 40 with min 100 and max 300 becomes 100.
        int width = Helpers.clamp(child.width, ConstraintMath.minWidth(constraints), ConstraintMath.maxWidth(constraints));
        int height = Helpers.clamp(child.height, ConstraintMath.minHeight(constraints), ConstraintMath.maxHeight(constraints));
        return measureScope.layout(width, height, Alignments.DEFAULT, new FlexPlacement(this, width, child, height, measureScope));
    }

    public ComposableFunction measureBlock;
    /**
     * When orientation is null, neither minimum is kept and both axes may shrink to 0.
     */
    public LayoutAxis orientation;
}
