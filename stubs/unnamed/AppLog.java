/*
 * Stand-in for kotlin's precondition throw helpers (require, error) under the name the app's files
 * call.
 */
package unnamed;

public final class AppLog {
    private AppLog() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }
}
