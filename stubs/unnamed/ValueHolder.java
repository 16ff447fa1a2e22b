/*
 * Stand-in for a holder of one value.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
}
