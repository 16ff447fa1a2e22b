/*
 * Stand-in for Compose's Arrangement holder (zu.b, Start): a value holder.
 */
package unnamed;

public final class zu {
    public static final Object b = new Object();

    private zu() {
    }
}
