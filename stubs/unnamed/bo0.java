/*
 * Stand-in for Compose's weight modifier (LayoutWeightElement) under its shortened name: a value
 * holder.
 */
package unnamed;

public final class bo0 implements sx0 {
    public final float weight;
    public final boolean fill;

    public bo0(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }
}
