/*
 * Stand-in for androidx.lifecycle's LifecycleRegistry as a LifecycleOwner gives it: its current
 * state h and its observers.
 */
package unnamed;

import java.util.ArrayList;

public class LifecycleState {
    public LifecycleStage h = LifecycleStage.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }

    public void f(Object observer) {
        observers.remove(observer);
    }
}
