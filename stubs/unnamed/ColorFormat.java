/*
 * Stand-in for Compose's Color.toString: the packed colour in hexadecimal.
 */
package unnamed;

public final class ColorFormat {
    private ColorFormat() {
    }

    public static String format(long color) {
        return "Color(0x" + Long.toHexString(color) + ")";
    }
}
