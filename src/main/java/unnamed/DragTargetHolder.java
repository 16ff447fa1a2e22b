/*
 * Holds a single iy, obtained from the provider in a() and released in e(); d() does nothing.
 */
package unnamed;

/** Obtient un iy via le callback dans a() et le libère dans e(). */
public final class DragTargetHolder implements yf1 {
    public final ob0 provider;

    public DragTargetHolder(ob0 dragAndDropManager) {
        this.provider = dragAndDropManager;
    }

    public iy handle;

    @Override
    public final void a() {
        this.handle = (iy) this.provider.h(al0.j);
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
        // The handle is cleared after it is released, so a second e(), or an e() without a(),
        // calls nothing.
        iy handle = this.handle;
        if (handle != null) {
            handle.a();
        }
        this.handle = null;
    }
}
