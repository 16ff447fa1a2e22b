/*
 * Stand-in for the androidx future that wraps a MainThreadTask's callable.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask<Object> {
    public final MainThreadTask task;

    public TaskFuture(MainThreadTask task, TaskCallable callable) {
        super(callable);
        this.task = task;
    }
}
