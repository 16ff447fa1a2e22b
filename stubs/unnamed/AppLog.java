/*
 * Stand-in name for the throw helpers that the compiler outlined, as some files call them: each
 * throws through Preconditions.
 */
package unnamed;

public final class AppLog {
    private AppLog() {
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
