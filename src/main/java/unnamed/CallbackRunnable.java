/*
 * Disposes its ContentSlot when run. Every kind value, including ones other than 0 and 1, reaches
 * the same dispose call.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final byte kind;
    public final ContentSlot target;

    public CallbackRunnable(ContentSlot contentSlot, byte b) {
        this.kind = b;
        this.target = contentSlot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        ContentSlot contentSlot = this.target;
        // Every branch makes the same call, so changing kind does not change the behaviour.
        switch (b) {
            case 0:
                contentSlot.dispose();
                return;
            case 1:
                contentSlot.dispose();
                return;
            default:
                contentSlot.dispose();
                return;
        }
    }
}
