/*
 * Wraps Iterable.iterator as one shared single-argument function object. apply casts its argument
 * to Iterable, null-checks it with getClass and returns a new iterator; ITERATOR is the one
 * instance.
 */
package unnamed;

public final class IterableIteratorFunction extends FunctionReferenceBase implements Lifecycle {
    public static final IterableIteratorFunction ITERATOR;

    public IterableIteratorFunction(int arity, Class owner, String name, String descriptor, int flags) {
        super(arity, owner, name, descriptor, flags);
    }

    @Override
    public final Object apply(Object p0) {
        ((Iterable) p0).getClass();
        return ((Iterable) p0).iterator();
    }

    static {
        ITERATOR = new IterableIteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
    }
}
