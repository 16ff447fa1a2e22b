/*
 * Stand-in for androidx.lifecycle's LifecycleOwner, under its shortened name: e gives its
 * lifecycle.
 */
package unnamed;

public interface fp0 {
    LifecycleState e();
}
