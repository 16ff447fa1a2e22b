/*
 * Stand-in for Compose runtime's snapshot globals (SnapshotKt): the current thread's snapshot, the
 * pool of reusable transparent snapshots (kept empty here), nested snapshot creation and the
 * merging of two observers.
 */
package unnamed;

public final class SnapshotKt {
    public static final ThreadLocal<Snapshot> threadSnapshot = new ThreadLocal<>();
    public static final Pool pool = new Pool();

    private SnapshotKt() {
    }

    /** A transparent snapshot over previous with only the given read observer. */
    public static Snapshot createNested(Snapshot previous, ReadObserver readObserver, boolean ownsPrevious) {
        ParentSnapshot parent = previous instanceof ParentSnapshot ? (ParentSnapshot) previous : null;
        return new MutableSnapshot(parent, readObserver, null, false, ownsPrevious);
    }

    /** An observer calling both, or the one that is not null. */
    public static ReadObserver composeObservers(ReadObserver observer, ReadObserver parentObserver, boolean mergeReadObserver) {
        if (observer == null || parentObserver == null || observer == parentObserver) {
            return observer != null ? observer : parentObserver;
        }
        return value -> {
            observer.onRead(value);
            parentObserver.onRead(value);
        };
    }

    /** Stand-in for the snapshot pool: it holds none, so acquire gives null. */
    public static final class Pool {
        public Object acquire() {
            return null;
        }
    }
}
