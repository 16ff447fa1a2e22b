/*
 * Stand-in for the helpers that the compiler and Compose outlined under the name Helpers: a data
 * class's hash step for a Float and an int clamp.
 */
package unnamed;

public final class Helpers {
    private Helpers() {
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
