/*
 * Stand-in for Compose's error log (error) and, built with a byte, for the horizontal alignment lambda that spacedBy takes.
 */
package unnamed;

public final class AppLog {
    public AppLog(byte kind) {
    }

    public static void error(String message) {
        android.util.Log.e("Compose", message);
    }
}
