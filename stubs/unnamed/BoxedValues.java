/*
 * Stand-in for Compose's state and node-update helpers under the name the app's files call.
 */
package unnamed;

public final class BoxedValues {
    private BoxedValues() {
    }

    /** A state holding value, compared by equals. */
    public static MutableValue mutableStateOf(Object value) {
        return new MutableValue(value, null);
    }

    /** Gives the current node value under the setter's key. */
    public static void set(NodeValueKey setter, Composer composer, Object value) {
        composer.currentNode().values.put(setter, value);
    }

    public static void update(NodeValueKey setter, Composer composer, Object value) {
        set(setter, composer, value);
    }

    /** The key hash is set with the node's other values; nothing is left pending. */
    public static void applyPending(Composer composer) {
    }

    public static void updateKeyHash(Composer composer) {
    }

    /** derivedStateOf over a drag state: a state holding it. */
    public static MutableValueState derive(Object state, Composer composer) {
        return mutableStateOf(state);
    }
}
