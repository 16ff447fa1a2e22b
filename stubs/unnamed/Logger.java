/*
 * Stand-in for Compose's and kotlin's error helpers under the name the app's files call.
 */
package unnamed;

public final class Logger {
    private Logger() {
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }
}
