/*
 * Stand-in for Compose's weight modifier (LayoutWeightElement): a value holder.
 */
package unnamed;

public final class LayoutWeightElement implements Modifier {
    public final float weight;
    public final boolean fill;

    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }
}
