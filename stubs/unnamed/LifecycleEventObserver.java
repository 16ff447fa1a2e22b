/*
 * Stand-in for androidx.lifecycle's LifecycleEventObserver.
 */
package unnamed;

public interface LifecycleEventObserver {
    void g(LifecycleOwner source, LifecycleEvent event);
}
