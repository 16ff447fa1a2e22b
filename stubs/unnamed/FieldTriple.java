/*
 * Stand-in for kotlin's Triple as compiled code reads it: its first, second and third
 * values as fields.
 */
package unnamed;

import kotlin.Triple;

public final class FieldTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public FieldTriple(Triple triple) {
        this.first = triple.getFirst();
        this.second = triple.getSecond();
        this.third = triple.getThird();
    }
}
