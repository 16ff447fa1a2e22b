/*
 * Stand-in for Compose's row measure policy: a node that has it shows its children as a horizontal
 * LinearLayout.
 */
package unnamed;

public final class RowMeasurePolicy implements RowPolicy {
    public final Object arrangement;
    public final VerticalAlignment alignment;

    public RowMeasurePolicy(Object arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
