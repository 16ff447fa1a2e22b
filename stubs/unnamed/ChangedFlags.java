/*
 * Stand-in for Compose's updateChangedFlags: as nothing is skipped, the flags are handed on as they
 * are.
 */
package unnamed;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
