/*
 * Stand-in for kotlin's Triple as compiled code reads it: fields f, g and h (first, second,
 * third).
 */
package unnamed;

import kotlin.Triple;

public final class FieldTriple {
    public final Object f;
    public final Object g;
    public final Object h;

    public FieldTriple(Triple triple) {
        this.f = triple.getFirst();
        this.g = triple.getSecond();
        this.h = triple.getThird();
    }
}
