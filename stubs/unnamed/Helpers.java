/*
 * Stand-in for the helpers that the compiler and Compose outlined under the name Helpers: a data
 * class's hash step for a Float, an int clamp and the end of a draw context's transformed block.
 */
package unnamed;

public final class Helpers {
    private Helpers() {
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Ends a draw context's transformed block: its canvas restored, its size set back. */
    public static void restore(MultiHolder context, long size) {
        context.getCursorCallbackValue().restore();
        context.setDrawSize(size);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
