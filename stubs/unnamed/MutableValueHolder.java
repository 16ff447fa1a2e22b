/*
 * Stand-in for Compose's DynamicValueHolder: a composition local's value kept in a state.
 */
package unnamed;

public final class MutableValueHolder implements ValueProvider {
    public final MutableValue state;

    public MutableValueHolder(MutableValue state) {
        this.state = state;
    }
}
