/*
 * Stand-in for a snapshot dispatcher that DispatchTask kind 1 prepares before it updates its counter.
 */
package unnamed;

public class Dispatcher {
    public void prepare() {
    }
}
