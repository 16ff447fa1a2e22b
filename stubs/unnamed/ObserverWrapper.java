/*
 * Stand-in for LiveData's observer wrapper: it keeps the observer f and whether it is active.
 */
package unnamed;

public abstract class ObserverWrapper {
    public final LiveData outer;
    public final Observer f;
    public boolean active;

    public ObserverWrapper(LiveData outer, Observer observer) {
        this.outer = outer;
        this.f = observer;
    }

    public abstract boolean h();

    public boolean f(LifecycleOwner owner) {
        return false;
    }

    public void d() {
    }

    public final void a(boolean active) {
        this.active = active;
    }
}
