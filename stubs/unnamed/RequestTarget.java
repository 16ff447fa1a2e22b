/*
 * Stand-in for a request's target, by its key.
 */
package unnamed;

public final class RequestTarget {
    public Object key;
}
