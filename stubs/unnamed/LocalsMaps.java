/*
 * Stand-in for Compose UI's empty ModifierLocalMap (EmptyMap), which provides no local, and the
 * modifier-local key of a node's mode.
 */
package unnamed;

public final class LocalsMaps {
    public static final ModifierLocalMap EMPTY = new ModifierLocalMap(null, null);

    /** The modifier-local key under which a node publishes its mode. */
    public static final ProfileInstallHelper modeKey = new ProfileInstallHelper(new NodeStack());

    private LocalsMaps() {
    }
}
