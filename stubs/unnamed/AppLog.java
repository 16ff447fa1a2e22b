/*
 * Stand-in for the alignment lambda that Arrangement.spacedBy takes, under the name the model
 * panel gives it (c elsewhere): a value holder; Compose's error log (error); and the throw helpers
 * that the compiler outlined, as some files call them: each throws through Preconditions.
 */
package unnamed;

public final class AppLog {
    public final byte kind;

    public AppLog(byte kind) {
        this.kind = kind;
    }

    /** Compose's error log. */
    public static void error(String message) {
        android.util.Log.e("Compose", message);
    }

    public static void fail() {
        Preconditions.fail("Required value was null.");
    }

    public static void noWhenBranchMatched() {
        Preconditions.noWhenBranchMatched();
    }

    public static void unreachable() {
        Preconditions.unreachable();
    }

    public static void reportUnexpectedValue() {
        Preconditions.unreachable();
    }
}
