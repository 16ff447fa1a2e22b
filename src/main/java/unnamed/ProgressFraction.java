/*
 * The model panel's progress lambda: the animated fraction's current value.
 */
package unnamed;

public final class ProgressFraction implements db0 {
    public final x9 state;
    public final byte kind;

    public ProgressFraction(x9 state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        return state.getValue();
    }
}
