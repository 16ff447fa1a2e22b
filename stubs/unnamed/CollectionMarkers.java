/*
 * Stand-in for androidx.collection's shared markers: DELETED marks a removed slot. Beside it,
 * Compose's materializeModifier.
 */
package unnamed;

public final class CollectionMarkers {
    public static final Object DELETED = new Object();

    private CollectionMarkers() {
    }

    /** Compose's materializeModifier: the modifier as it is, as modifiers have no effect here. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return modifier;
    }
}
