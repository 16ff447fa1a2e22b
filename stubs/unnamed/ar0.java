/*
 * Stand-in for LiveData's observer wrapper, under its shortened name: it keeps the observer f and
 * whether it is active.
 */
package unnamed;

public abstract class ar0 {
    public final a01 outer;
    public final u31 f;
    public boolean active;

    public ar0(a01 outer, u31 observer) {
        this.outer = outer;
        this.f = observer;
    }

    public abstract boolean h();

    public boolean f(fp0 owner) {
        return false;
    }

    public void d() {
    }

    public final void a(boolean active) {
        this.active = active;
    }
}
