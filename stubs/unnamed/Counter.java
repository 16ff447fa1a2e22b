/*
 * Stand-in for Compose's MutableIntState: an int that a composition keeps, read and set by count.
 */
package unnamed;

public final class Counter {
    private final MutableValue state = new MutableValue(0, null);

    public int getCount() {
        return (Integer) state.getValue();
    }

    public void setCount(int count) {
        state.setValue(count);
    }
}
