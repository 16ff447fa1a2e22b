/*
 * Stand-in for androidx.collection's shared markers under their shortened name: x marks a
 * removed slot.
 */
package unnamed;

public final class ka2 {
    public static final Object x = new Object();

    private ka2() {
    }

    /** Compose's materializeModifier: the modifier as is. */
    public static sx0 G(Composer composer, sx0 modifier) {
        return modifier;
    }
}
