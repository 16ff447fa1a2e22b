/*
 * Stand-in for Compose's Color.copy(alpha).
 */
package unnamed;

/**
 * Builds a 32-bit ARGB value with alpha in bits 24 to 31, while Compose's Color.copy keeps the
 * colour space and the packed layout.
 */
public final class ColorOps {
    private ColorOps() {
    }

    public static long copy(float alpha, long color) {
        return (color & 0xFFFFFFL) | ((long) Math.round(alpha * 255) << 24);
    }
}
