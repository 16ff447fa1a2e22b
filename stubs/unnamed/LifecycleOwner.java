/*
 * Stand-in for androidx.lifecycle's LifecycleOwner: e gives its lifecycle.
 */
package unnamed;

public interface LifecycleOwner {
    LifecycleState e();
}
