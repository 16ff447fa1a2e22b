/*
 * Stand-in for androidx.lifecycle's LifecycleEventObserver in the dialect whose method is onEvent.
 */
package unnamed;

public interface StateEventObserver {
    void onEvent(fp0 source, wo0 event);
}
