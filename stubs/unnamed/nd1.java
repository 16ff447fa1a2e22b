/*
 * Stand-in for Material's indeterminate LinearProgressIndicator (nd1.b).
 */
package unnamed;

public final class nd1 {
    private nd1() {
    }

    public static void b(sx0 modifier, long color, long trackColor, int strokeCap, float gap, Composer composer, int changed) {
    }
}
