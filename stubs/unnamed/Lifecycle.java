/*
 * Stand-in for the one-argument function interface that IterableIteratorFunction implements.
 */
package unnamed;

public interface Lifecycle {
    Object apply(Object p0);

    default Object update(Object p0) {
        return apply(p0);
    }
}
