/*
 * Stand-in for androidx.lifecycle's LifecycleEventObserver, under its shortened name.
 */
package unnamed;

public interface cp0 {
    void g(fp0 source, wo0 event);
}
