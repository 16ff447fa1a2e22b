/*
 * Stand-in for Compose UI's ModifierNodeElement: a modifier that creates its node and later copies
 * new settings onto it.
 */
package unnamed;

public abstract class ModifierNodeElement implements UiModifier {
    public abstract ModifierEntry create();

    public abstract void update(ModifierEntry node);
}
