/*
 * Stand-in for the alignment lambda that Arrangement.spacedBy takes, under the name the model
 * panel gives it (c elsewhere): a value holder; and Compose's error log (error).
 */
package unnamed;

public final class AppLog {
    public final byte kind;

    public AppLog(byte kind) {
        this.kind = kind;
    }

    /** kotlin's NoWhenBranchMatchedException throw. */
    public static void fail() {
        throw new IllegalStateException("no when branch matched");
    }

    /** Compose's error log. */
    public static void error(String message) {
        android.util.Log.e("Compose", message);
    }
}
