/*
 * Stand-in for Compose's StaticValueHolder: a composition local's fixed value.
 */
package unnamed;

public final class StaticValue implements ValueProvider {
    public final Object value;

    public StaticValue(Object value) {
        this.value = value;
    }
}
