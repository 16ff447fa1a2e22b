/*
 * Stand-in for kotlin's Pair as compiled code reads it: f is the first value, g the second.
 */
package unnamed;

public final class FieldPair {
    public final Object f;
    public final Object g;

    public FieldPair(Object f, Object g) {
        this.f = f;
        this.g = g;
    }
}
