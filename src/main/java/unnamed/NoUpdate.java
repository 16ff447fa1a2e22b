/*
 * The latest release is not newer than the installed version.
 */
package unnamed;

public final class NoUpdate extends UpdateDecision {
    public static final NoUpdate INSTANCE = new NoUpdate();

    private NoUpdate() {
    }
}
