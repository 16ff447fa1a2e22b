/*
 * Stand-in for a graphics layer's changed flag, and a cell of one value (kotlin's Ref.ObjectRef).
 */
package unnamed;

public final class ValueBox {
    public boolean changed;
    public Object value;
}
