/*
 * Stand-in for the androidx callable that runs a MainThreadTask in the background.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable<Object> {
    public final MainThreadTask task;

    public TaskCallable(MainThreadTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.run();
        return null;
    }
}
