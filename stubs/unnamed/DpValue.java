/*
 * Stand-in for Compose's Dp as a boxed value: a size in density-independent pixels.
 */
package unnamed;

public class DpValue {
    public final float value;

    public DpValue(float value) {
        this.value = value;
    }
}
