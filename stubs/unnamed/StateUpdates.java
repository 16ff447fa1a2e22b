/*
 * Stand-in for Compose's state and node-update helpers: mutableStateOf and a node value's setter.
 */
package unnamed;

public final class StateUpdates {
    private StateUpdates() {
    }

    /** A state holding value, as mutableStateOf makes it. */
    public static MutableValue mutableStateOf(Object value) {
        return BoxedValues.mutableStateOf(value);
    }

    public static void set(NodeValueKey setter, Composer composer, Object value) {
        BoxedValues.set(setter, composer, value);
    }

    /** The key hash is set with the node's other values; nothing is left pending. */
    public static void H(Composer composer) {
    }
}
