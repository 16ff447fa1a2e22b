/*
 * Stand-in for androidx.collection's shared markers under their shortened name: x marks a
 * removed slot. G is Compose's materializeModifier, which shares the shortened name.
 */
package unnamed;

public final class ka2 {
    public static final Object x = new Object();

    private ka2() {
    }

    /** Compose's materializeModifier: the modifier as it is, as modifiers have no effect here. */
    public static sx0 G(Composer composer, sx0 modifier) {
        return modifier;
    }
}
