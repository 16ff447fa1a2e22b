/*
 * Stand-in for a Compose state holder built with an initial count, which MultiHolder (kind 12)
 * keeps in its first slot. Play services' Task goes by the same name in ResultCallback: a
 * CompletionSource's task, which keeps its failure and runs its completion listeners (flush) once
 * it has one.
 */
package unnamed;

public final class TaskState {
    public final int initial;
    public final ListenerQueue listeners = new ListenerQueue();
    public volatile Exception failure;

    public TaskState(int initial) {
        this.initial = initial;
    }

    /** Runs the queued completion listeners if the task has completed. */
    public void flush() {
        if (failure != null) {
            listeners.runAll();
        }
    }
}
