/*
 * Stand-in for Compose's ComputedValueHolder: a composition local's value computed by a function.
 */
package unnamed;

public final class ComputedValue implements ValueProvider {
    public final Object compute;

    public ComputedValue(Object compute) {
        this.compute = compute;
    }
}
