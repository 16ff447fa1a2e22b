/*
 * Stand-in for the string-concatenation helpers that the compiler outlined from the app's
 * string templates, each joining its parts in order, and for the Compose helper that the same
 * outlining put beside them, which gives the current node its key hash.
 */
package unnamed;

public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    public static String concat(Object first, Object second, Object third, Object fourth, Object fifth) {
        return "" + first + second + third + fourth + fifth;
    }

    /** A builder started with five parts, as compiled string templates begin one. */
    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends four more parts to a data class's toString. */
    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** The data class's toString with its last two parts. */
    public static String finish(StringBuilder builder, String last, String end) {
        return builder.append(last).append(end).toString();
    }

    /** A data class's hashCode step: the hash so far plus the field's, times the factor. */
    public static int hashCombine(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return startBuilder(first, second, third, fourth, fifth);
    }

    public static void updateKeyHash(int hash, Composer composer, NodeValueKey setter, Composer sameComposer) {
        BoxedValues.set(setter, composer, hash);
    }

    public static void setComposite(int hash, Composer composer, NodeValueKey setter, Composer sameComposer) {
        updateKeyHash(hash, composer, setter, sameComposer);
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

    /** A data class's hash step for a Boolean: (hash + its hash) times the multiplier. */
    public static int combineHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** The exception that a failed check throws. */
    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
