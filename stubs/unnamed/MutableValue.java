/*
 * Stand-in for Compose's MutableState: a value that compositions read and that composes them again
 * when it changes to a value that its policy does not count as equal.
 */
package unnamed;

import java.util.Objects;

public class MutableValue implements MutableValueState {
    public final EqualityPolicy policy;
    private volatile Object value;

    public MutableValue(Object value, EqualityPolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        Composer.stateRead(this);
        return value;
    }

    public void setValue(Object newValue) {
        Object current = value;
        if (policy != null ? policy.areEqual(newValue, current) : Objects.equals(newValue, current)) {
            return;
        }
        value = newValue;
        Composer.stateChanged(this);
    }
}
