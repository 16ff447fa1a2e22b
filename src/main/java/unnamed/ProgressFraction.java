/*
 * The model panel's progress lambda: the animated fraction's current value.
 */
package unnamed;

public final class ProgressFraction implements NoArgFunction {
    public final AnimatedState state;
    public final byte kind;

    public ProgressFraction(AnimatedState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        return state.getValue();
    }
}
