/*
 * Stand-in for Compose's Dp constructor as compiled code calls it.
 */
package unnamed;

public final class DpFactory {
    private DpFactory() {
    }

    public static DpValue of(float value) {
        return new DpValue(value);
    }
}
