/*
 * Stand-in for androidx.lifecycle's LiveData: g removes an observer.
 */
package unnamed;

import java.util.ArrayList;

public class LiveData {
    public final ArrayList<Observer> observers = new ArrayList<>();

    public void g(Observer observer) {
        observers.remove(observer);
    }
}
