/*
 * Stand-in for the observer function ((Any) -> Unit) that Compose runtime's snapshots call with
 * each state object read or written.
 */
package unnamed;

public interface ReadObserver {
    void onRead(Object value);
}
