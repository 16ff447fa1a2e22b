/*
 * Stand-in for the androidx runnable that carries a MainThreadTask's result to the main thread.
 */
package unnamed;

public final class PostedRunnable implements Runnable {
    public final MainThreadTask task;
    public final Object result;

    public PostedRunnable(MainThreadTask task, Object result, byte kind, boolean flag) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
