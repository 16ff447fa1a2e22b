/*
 * Stand-in for Compose's error log (error) and, built with a byte, for the alignment lambda that
 * Arrangement.spacedBy takes (c elsewhere): a value holder.
 */
package unnamed;

public final class AppLog {
    public final byte kind;

    public AppLog(byte kind) {
        this.kind = kind;
    }

    public static void error(String message) {
        android.util.Log.e("Compose", message);
    }
}
