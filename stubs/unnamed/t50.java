/*
 * Stand-in for a one-slot container (t50.e): it runs its content.
 */
package unnamed;

public final class t50 {
    private t50() {
    }

    public static void e(sx0 modifier, Object content, Composer composer, int changed) {
        ((tb0) content).c(null, composer, 6);
    }
}
