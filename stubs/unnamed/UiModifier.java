/*
 * Stand-in for Compose's Modifier; the view-based renderer reads none of its elements,
 * so then only keeps the chain.
 */
package unnamed;

public interface UiModifier {
    /** This modifier followed by other; the empty modifier adds nothing. */
    default UiModifier then(UiModifier other) {
        if (other == ModifierRoot.INSTANCE) {
            return this;
        }
        return this == ModifierRoot.INSTANCE ? other : new CombinedModifier(this, other);
    }
}
