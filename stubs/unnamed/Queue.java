/*
 * Stand-in for a bring-into-view owner's queue of requests (a MutableVector).
 */
package unnamed;

public final class Queue {
    public Object vector = new IndexedState();
}
