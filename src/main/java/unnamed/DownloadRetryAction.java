/*
 * The model panel's retry action after a download error: the manager starts its download job again.
 */
package unnamed;

import kotlin.Unit;

public final class DownloadRetryAction implements NoArgFunction {
    public final ModelManager manager;
    public final byte kind;

    public DownloadRetryAction(ModelManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object run() {
        manager.restart();
        return Unit.INSTANCE;
    }
}
