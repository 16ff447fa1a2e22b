/*
 * Holds a single DragAndDropHandle, obtained from the provider in a() and released in e(); d() does nothing.
 */
package unnamed;

/** Obtient un DragAndDropHandle via le callback dans a() et le libère dans e(). */
public final class DragTargetHolder implements NodeAttachCallbacks {
    public final OneArgFunction provider;

    public DragTargetHolder(OneArgFunction dragAndDropManager) {
        this.provider = dragAndDropManager;
    }

    public DragAndDropHandle handle;

    @Override
    public final void a() {
        this.handle = (DragAndDropHandle) this.provider.h(TestTag.LocalDragAndDropManager);
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
        // The handle is cleared after it is released, so a second e(), or an e() without a(),
        // calls nothing.
        DragAndDropHandle handle = this.handle;
        if (handle != null) {
            handle.a();
        }
        this.handle = null;
    }
}
