/*
 * Stand-in for Compose's NoSuchElementException throw helper.
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void noSuchElement(String message) {
        throw new java.util.NoSuchElementException(message);
    }
}
