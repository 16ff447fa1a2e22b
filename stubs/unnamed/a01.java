/*
 * Stand-in for androidx.lifecycle's LiveData, under its shortened name: g removes an observer.
 */
package unnamed;

import java.util.ArrayList;

public class a01 {
    public final ArrayList<u31> observers = new ArrayList<>();

    public void g(u31 observer) {
        observers.remove(observer);
    }
}
