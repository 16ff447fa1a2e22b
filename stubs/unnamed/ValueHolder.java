/*
 * Stand-in for a holder of one value.
 */
package unnamed;

public final class ValueHolder<T> {
    public T value;

    public ValueHolder() {
    }

    public ValueHolder(T value) {
        this.value = value;
    }
}
