/*
 * Stand-in for Compose runtime's TransparentObserverMutableSnapshot: the observers it adds and the
 * id of the thread it was made on, which callers compare with the current thread's to reuse it.
 */
package unnamed;

public class MutableSnapshot extends ParentSnapshot {
    public long id;
    public ReadObserver readObserver;
    public ReadObserver writeObserver;

    public MutableSnapshot(ParentSnapshot parent, ReadObserver readObserver, ReadObserver writeObserver, boolean mergeParentObservers, boolean ownsParent) {
        this.id = ThreadIds.currentThreadId();
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
    }

    /** Readies a pooled snapshot for another use on this thread. */
    public void reuse(ParentSnapshot parent, ReadObserver readObserver, boolean mergeParentObservers, boolean ownsParent) {
        this.id = ThreadIds.currentThreadId();
        this.readObserver = readObserver;
        this.writeObserver = null;
    }
}
