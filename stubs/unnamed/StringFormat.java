/*
 * Stand-in for the string-concatenation helpers that the compiler outlined from the app's
 * string templates: each joins its parts in the order of its name's template.
 */
package unnamed;

public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(int first, int second, String prefix, String separator, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
