/*
 * Stand-in for Compose's updateChangedFlags under its shortened name: as nothing is skipped, the
 * flags are handed on as they are.
 */
package unnamed;

public final class y50 {
    private y50() {
    }

    public static int I(int flags) {
        return flags;
    }
}
