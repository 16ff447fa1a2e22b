/*
 * The model panel's progress lambda: the animated fraction's current value.
 */
package unnamed;

public final class iu0 implements NoArgFunction {
    public final AnimatedState state;
    public final byte kind;

    public iu0(AnimatedState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        return state.getValue();
    }
}
