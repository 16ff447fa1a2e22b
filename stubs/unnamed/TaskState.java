/*
 * Stand-in for a Compose state holder built with an initial count, which MultiHolder (kind 12)
 * keeps in its first slot.
 */
package unnamed;

public final class TaskState {
    public final int initial;

    public TaskState(int initial) {
        this.initial = initial;
    }
}
