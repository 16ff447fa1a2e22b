/*
 * Stand-in for Compose UI's empty ModifierLocalMap (EmptyMap), which provides no local.
 */
package unnamed;

public final class LocalsMaps {
    public static final ModifierLocalMap EMPTY = new ModifierLocalMap(null, null);

    private LocalsMaps() {
    }
}
