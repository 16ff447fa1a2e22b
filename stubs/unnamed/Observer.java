/*
 * Stand-in for androidx.lifecycle's Observer.
 */
package unnamed;

public interface Observer {
    void a(Object value);
}
