/*
 * Stand-in for Compose's MutableState: a value that compositions read and that composes them again
 * when it changes to a value that its policy does not count as equal.
 */
package unnamed;

import java.util.Objects;

public class MutableValue<T> implements ValueState<T> {
    public final EqualityPolicy policy;
    private volatile T value;

    public MutableValue(T value, EqualityPolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public T getValue() {
        Composer.stateRead(this);
        return value;
    }

    public void setValue(T newValue) {
        T current = value;
        if (policy != null ? policy.areEqual(newValue, current) : Objects.equals(newValue, current)) {
            return;
        }
        value = newValue;
        Composer.stateChanged(this);
    }
}
