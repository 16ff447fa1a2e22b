/*
 * Stand-in for the data-class hashing helper that the compiler outlined: adds a long's hash to a
 * running hash and multiplies the sum for the next field.
 */
package unnamed;

public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static String formatTwoInts(int first, int second, String prefix, String separator, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
