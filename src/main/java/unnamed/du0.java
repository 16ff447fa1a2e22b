/*
 * The model panel's retry action after a download error: the manager starts its download job again.
 */
package unnamed;

import kotlin.Unit;

public final class du0 implements NoArgFunction {
    public final ModelManager manager;
    public final byte kind;

    public du0(ModelManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object run() {
        manager.restart();
        return Unit.INSTANCE;
    }
}
