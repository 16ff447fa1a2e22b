/*
 * Stand-in for Compose's Modifier: a value holder; only a test tag reaches the views.
 */
package unnamed;

public interface Modifier extends UiModifier {
    /** This modifier followed by other, still a Modifier. */
    @Override
    default Modifier then(UiModifier other) {
        if (other == ModifierRoot.INSTANCE || other == EmptyModifier.INSTANCE) {
            return this;
        }
        return this == ModifierRoot.INSTANCE || this == EmptyModifier.INSTANCE ? (other instanceof Modifier ? (Modifier) other : new CombinedModifier(this, other)) : new CombinedModifier(this, other);
    }
}
