/*
 * A button's action on a state: the recent-requests toggle (kind 21) flips the boolean between
 * the collapsed and expanded lists; the dialogs' dismiss buttons (the other kinds) close the
 * dialog that the state opens: a flag goes back to false, any other value to null.
 */
package unnamed;

import kotlin.Unit;

public final class StateButtonAction implements NoArgFunction {
    public final MutableValue state;
    public final byte kind;

    public StateButtonAction(MutableValue state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        Object value = state.getValue();
        if (kind == 21) {
            state.setValue(!((Boolean) value));
        } else {
            state.setValue(value instanceof Boolean ? Boolean.FALSE : null);
        }
        return Unit.INSTANCE;
    }
}
