/*
 * Runs a TaskBody through run and delivers results on the main thread: postResult posts a
 * PostedRunnable carrying this task and the value to a Handler on the main looper. A new task
 * starts in state 1 with its started and cancelled flags clear, and future wraps a TaskCallable
 * bound to this task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadTask implements Runnable {
    public static Handler mainHandler;
    public final TaskBody task;
    public final AtomicBoolean started;
    public volatile int state;

    public final AtomicBoolean cancelled;
    public final TaskFuture future;

    public MainThreadTask(TaskBody task) {
        this.task = task;
        this.state = 1;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        var callable = new TaskCallable(
                this);
        this.future = new TaskFuture(
                this, callable);
    }

    public final void postResult(Object obj) {
        Handler handler;
        // The main-looper Handler is created once, under the class lock, and shared by every task.
        synchronized (MainThreadTask.class) {
            var cached = MainThreadTask.mainHandler;
            if (cached == null) {
                cached = new Handler(
                        Looper.getMainLooper());
                MainThreadTask.mainHandler = cached;
            }
            handler = cached;
        }
        handler.post(new PostedRunnable(this, obj, (byte) 2, false));
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
