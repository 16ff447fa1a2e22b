/*
 * Stand-in for Compose's row measure policy under its shortened name: a node that has it shows
 * its children as a horizontal LinearLayout.
 */
package unnamed;

public final class kj1 implements RowPolicy {
    public final Object arrangement;
    public final xf alignment;

    public kj1(Object arrangement, xf alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
