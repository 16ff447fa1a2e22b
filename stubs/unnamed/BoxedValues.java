/*
 * Stand-in for Compose's state and node-update helpers under the name the app's files call.
 */
package unnamed;

public final class BoxedValues {
    private BoxedValues() {
    }

    /** A state holding value, compared by equals. */
    public static <T> MutableValue<T> mutableStateOf(T value) {
        return new MutableValue<>(value, null);
    }

    /** Gives the current node value under the setter's key. */
    public static void set(ba setter, Composer composer, Object value) {
        composer.currentNode().values.put(setter, value);
    }
}
