/*
 * Stand-in for kotlin's outlined throw helpers under the name the app's files call.
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void indexOutOfBounds(int index, int length, String separator, String message) {
        throw new IndexOutOfBoundsException(message + index + separator + length);
    }

    public static void raiseIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
