/*
 * Stand-in for Compose's Modifier under its readable name (sx0 is its shortened one): a value
 * holder; only a test tag reaches the views.
 */
package unnamed;

public interface Modifier extends UiModifier {
    /** This modifier followed by other, still a Modifier. */
    @Override
    default Modifier then(UiModifier other) {
        if (other == ModifierRoot.INSTANCE || other == px0.a) {
            return this;
        }
        return this == ModifierRoot.INSTANCE || this == px0.a ? (other instanceof Modifier ? (Modifier) other : new CombinedModifier(this, other)) : new CombinedModifier(this, other);
    }
}
