/*
 * The recent-requests toggle: flips the boolean state between the collapsed and expanded lists.
 */
package unnamed;

public final class SlotFunction implements db0 {
    public final MutableValue state;
    public final byte kind;

    public SlotFunction(MutableValue state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        state.setValue(!((Boolean) state.getValue()));
        return y42.a;
    }
}
