/*
 * Base class for a scope that owns closeables and child ScopedResources. closeAll first closes
 * every registered closeable, shutting down and waiting for executors other than the common pool.
 * It then clears that list, closes each child in insertion order and clears the children.
 * setActive stores the flag and gives each child the AND of its own enabled flag and the new
 * value. Subclasses implement update and may override the empty onStart, onAdded and onRemoved
 * hooks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Scope de ressources hiérarchique.
 *
 * Un {@code ResourceScope} possède des ressources à fermer et des sous-ressources
 * enfants ({@link ScopedResource}) ; son état d'activation est propagé aux enfants.
 */
public abstract class ResourceScope {

    /** Ressources à fermer avec le scope. Thread-safe. */
    public final CopyOnWriteArrayList closeables;

    /** État d'activation du scope. */
    public boolean active;

    /** Liste des sous-ressources enfants gérées par ce scope. */
    public final ArrayList children = new ArrayList();

    /**
     * closeables is copy-on-write, so it can be iterated while another thread adds to it. children
     * is a plain ArrayList.
     */
    public ResourceScope(boolean active) {
        this.active = active;
        this.closeables = new CopyOnWriteArrayList();
    }

    public void onStart() {
    }

    public void onAdded(ScopeEvent event) {
    }

    public void onRemoved(ScopeEvent event) {
    }

    public final void closeAll() {
        try {
            Iterator it = this.closeables.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof AutoCloseable) {
                    ((AutoCloseable) next).close();
                } else if (next instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) next;
                    // The common pool is shared across the JVM, so it is never shut down here.
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            boolean interrupted = false;
                            // Attend la fin des tâches ; une interruption force l'arrêt immédiat
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                // Restores the interrupt status swallowed above, so the caller
                                // still sees it.
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
            // Reached only if every close succeeded. A throwing close skips both clears and the
            // children.
            this.closeables.clear();
            ArrayList arrayList = this.children;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object child = arrayList.get(i);
                i++;
                ((ScopedResource) child).closeResource();
            }
            arrayList.clear();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void setActive(boolean active) {
        this.active = active;
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object next = arrayList.get(i);
            i++;
            ScopedResource resource = (ScopedResource) next;
            // Example: a child with enabled false stays inactive when the scope turns active,
            // while an enabled child follows the scope.
            resource.setActive(resource.enabled && active);
        }
    }

    public abstract void update();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
