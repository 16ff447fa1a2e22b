/*
 * The router's clock: the current time in milliseconds, boxed as its callers read it.
 */
package unnamed;

public class ClockSource {
    public Object read() {
        return System.currentTimeMillis();
    }
}
