/*
 * Stand-in for kotlin's Pair as compiled code reads it: its first and second values as fields.
 */
package unnamed;

public final class FieldPair {
    public final Object first;
    public final Object second;

    public FieldPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
