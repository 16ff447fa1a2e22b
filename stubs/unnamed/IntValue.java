/*
 * Stand-in for Compose's MutableIntState under the name MainActivity gives it: a Counter that
 * starts at the given value.
 */
package unnamed;

public final class IntValue extends Counter {
    public IntValue(int value) {
        setCount(value);
    }
}
