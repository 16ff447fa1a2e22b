/*
 * Stand-in for Compose's MutableIntState: an int that a composition keeps, read and set by count.
 * IntValue is the same state under the name MainActivity gives it, built with its first value.
 */
package unnamed;

public class Counter {
    private final MutableValue state = new MutableValue(0, null);

    public int getCount() {
        return (Integer) state.getValue();
    }

    public void setCount(int count) {
        state.setValue(count);
    }
}
