/*
 * Stand-in for the holder of a Compose value that the update screen only reads (ScreenValues.e).
 */
package unnamed;

public final class ScreenValues {
    public static final ScreenValue e = new ScreenValue();

    private ScreenValues() {
    }
}
