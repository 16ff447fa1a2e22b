/*
 * Holds a SlotValue built from a ContentSlot and, through resolveState, turns a ValueRequest into
 * a ValueProvider. Subclasses supply the ValueRequest through createRequest, and an existing
 * provider is reused whenever its type and contents still fit the request.
 */
package unnamed;

public abstract class StateHolder {
    public final SlotValue store;

    public StateHolder(ContentSlot content) {
        this.store = new SlotValue(content);
    }

    public ValueProvider getState() {
        return this.store;
    }

    /**
     * Reuse rules: a MutableValueHolder when the request is mutable, after its value is set to
     * currentValue; a StaticValue when the request is not mutable, has a value, and matches by
     * Preconditions.areEqual; a ComputedValue only for the identical factory.
     */
    public final ValueProvider resolveState(ValueRequest request, ValueProvider existing) {
        ValueProvider result = null;
        if (existing instanceof MutableValueHolder) {
            if (request.mutable) {
                var state = (MutableValueHolder) existing;
                state.state.setValue(request.currentValue());
                result = state;
            }
        } else if (existing instanceof StaticValue) {
            if ((request.isSet || request.initialValue != null) && !request.mutable) {
                var state = (StaticValue) existing;
                if (Preconditions.areEqual(request.currentValue(), state.value)) {
                    result = (StaticValue) existing;
                }
            }
        } else {
            if ((existing instanceof ComputedValue) && request.factory == ((ComputedValue) existing).compute) {
                result = (ComputedValue) existing;
            }
        }

        if (result == null) {
            if (request.mutable) {
                var initialValue = request.initialValue;

                var policy = request.policy;
                if (policy == null) {
                    policy = EqualityPolicies.STRUCTURAL;
                }

                // A new mutable holder starts from initialValue, not currentValue, and uses
                // STRUCTURAL equality when the request gives no policy.
                return new MutableValueHolder(new MutableValue(initialValue, policy));
            } else if (request.factory != null) {
                var factory = request.factory;
                return new ComputedValue(factory);
            } else {
                return new StaticValue(request.currentValue());
            }
        } else {
            return result;
        }
    }

    public abstract ValueRequest createRequest(Object scope);
}
