/*
 * Stand-in for a graphics layer's changed flag.
 */
package unnamed;

public final class ValueBox {
    public boolean changed;
}
