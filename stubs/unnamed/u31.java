/*
 * Stand-in for androidx.lifecycle's Observer, under its shortened name.
 */
package unnamed;

public interface u31 {
    void a(Object value);
}
