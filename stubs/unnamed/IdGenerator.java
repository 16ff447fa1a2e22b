/*
 * Stand-in for Compose UI's semantics id counter, which gives each reused layout node a new id.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger();

    /** Modifier.semantics, which shares the class: a value holder. */
    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Callback properties) {
        return modifier;
    }
}
