/*
 * Stand-in for Compose's Color.copy(alpha) under its shortened name.
 */
package unnamed;

public final class fm {
    private fm() {
    }

    public static long b(float alpha, long color) {
        return (color & 0xFFFFFFL) | ((long) Math.round(alpha * 255) << 24);
    }
}
