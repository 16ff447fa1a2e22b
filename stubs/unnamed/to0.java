/*
 * Stand-in for the holder of a Compose value that the update screen only reads (to0.e).
 */
package unnamed;

public final class to0 {
    public static final mw0 e = new mw0();

    private to0() {
    }
}
