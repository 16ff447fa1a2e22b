/*
 * Stand-in for Compose's empty Modifier (Modifier.Companion).
 */
package unnamed;

public final class ModifierRoot implements Modifier {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {
    }
}
