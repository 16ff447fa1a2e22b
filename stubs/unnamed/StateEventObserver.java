/*
 * Stand-in for androidx.lifecycle's LifecycleEventObserver in the dialect whose method is onEvent.
 */
package unnamed;

public interface StateEventObserver {
    void onEvent(LifecycleOwner source, LifecycleEvent event);
}
