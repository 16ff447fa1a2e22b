/*
 * Stand-in for kotlin's Pair in its shortened form: f is the first value, g the second.
 */
package unnamed;

public final class y71 {
    public final Object f;
    public final Object g;

    public y71(Object f, Object g) {
        this.f = f;
        this.g = g;
    }
}
