/*
 * Stand-in for the alignment lambda that Arrangement.spacedBy takes: a value holder; Compose's
 * error log (error); and the throw helpers that the compiler outlined, as some files call them
 * (noWhenBranchMatched among them): each throws through Preconditions.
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
