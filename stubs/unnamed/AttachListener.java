/*
 * Stand-in for the attach-state listener of a ComposeHost.
 */
package unnamed;

public interface AttachListener extends android.view.View.OnAttachStateChangeListener {
}
