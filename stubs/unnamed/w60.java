/*
 * Stand-in, under its shortened name, for Compose's node-update helpers.
 */
package unnamed;

public final class w60 {
    private w60() {
    }

    /** A state holding value, as mutableStateOf makes it. */
    public static MutableValue F(Object value) {
        return BoxedValues.mutableStateOf(value);
    }

    public static void L(ba setter, Composer composer, Object value) {
        BoxedValues.set(setter, composer, value);
    }

    /** The key hash is set with the node's other values; nothing is left pending. */
    public static void H(Composer composer) {
    }
}
