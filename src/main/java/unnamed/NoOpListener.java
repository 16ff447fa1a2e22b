/*
 * Discards every state event, since onEvent has an empty body.
 */
package unnamed;

public final class NoOpListener implements StateEventObserver {
    @Override
    public final void onEvent(LifecycleOwner scope, LifecycleEvent event) {
    }
}
