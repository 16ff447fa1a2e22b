/*
 * Stand-in for Compose runtime's TransparentObserverSnapshot: its observer and the id of the thread
 * it was made on.
 */
package unnamed;

public class ReadonlySnapshot extends Snapshot {
    public final long id = ThreadIds.currentThreadId();
    public ReadObserver writeObserver;

    public ReadonlySnapshot(ReadObserver observer) {
        this.writeObserver = observer;
    }
}
