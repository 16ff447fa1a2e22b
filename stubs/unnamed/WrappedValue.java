/*
 * Stand-in for the Compose wrapper of a reported value.
 */
package unnamed;

public final class WrappedValue {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
