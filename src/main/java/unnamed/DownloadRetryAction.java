/*
 * The model panel's retry action after a download error: the manager starts its download job again.
 */
package unnamed;

public final class DownloadRetryAction implements db0 {
    public final ModelManager manager;
    public final byte kind;

    public DownloadRetryAction(ModelManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object run() {
        manager.restart();
        return y42.a;
    }
}
