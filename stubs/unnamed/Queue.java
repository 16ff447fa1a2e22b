/*
 * Stand-in for a bring-into-view owner's queue of requests (a MutableVector), and the base of a
 * shared flow's slot queue (ModelQueue).
 */
package unnamed;

public class Queue {
    public Object vector = new IndexedState();
}
