/*
 * Stand-in for the empty Modifier (the Modifier companion) under another of its names.
 */
package unnamed;

public final class Modifier2 {
    public static final Modifier INSTANCE = px0.a;

    private Modifier2() {
    }
}
