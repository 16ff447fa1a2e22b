/*
 * Stand-in for Compose's empty Modifier (the Modifier companion).
 */
package unnamed;

public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
    }
}
