/*
 * Stand-in for Compose runtime's Snapshot: entering one makes it the thread's current snapshot
 * (SnapshotKt.threadSnapshot) and hands back the one it replaced; a nested snapshot only carries
 * its read observer. No state is isolated, merged or applied.
 */
package unnamed;

public abstract class Snapshot {
    /** Makes this the current thread's snapshot and returns the previous one. */
    public Snapshot enter() {
        Snapshot previous = SnapshotKt.threadSnapshot.get();
        SnapshotKt.threadSnapshot.set(this);
        return previous;
    }

    /** Makes snapshot the current thread's snapshot again. */
    public static void restore(Snapshot snapshot) {
        SnapshotKt.threadSnapshot.set(snapshot);
    }

    public Snapshot takeNestedSnapshot(ReadObserver readObserver) {
        return new ReadonlySnapshot(readObserver);
    }

    public void dispose() {
    }
}
