/*
 * Disposes its ContentSlot when run. Every kind value, including ones other than 0 and 1, reaches
 * the same dispose call.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final byte kind;
    public final ContentSlot target;

    public CallbackRunnable(ContentSlot target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch makes the same call, so changing kind does not change the behaviour.
        switch (this.kind) {
            case 0:
                target.dispose();
                return;
            case 1:
                target.dispose();
                return;
            default:
                target.dispose();
                return;
        }
    }
}
