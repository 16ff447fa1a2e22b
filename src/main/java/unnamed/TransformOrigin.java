/*
 * Wraps one packed long with value semantics: equality and hash depend only on packedValue. The
 * static packedEquals and toText compare two raw longs and format one, so unboxed values behave
 * like instances.
 */
package unnamed;

public final class TransformOrigin {
    public final long packedValue;

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean packedEquals(long first, long second) {
        return first == second;
    }

    public static String toText(long packedValue) {
        return "TransformOrigin(packedValue=" + packedValue + ")";
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransformOrigin)) {
            return false;
        }
        if (this.packedValue != ((TransformOrigin) obj).packedValue) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return toText(this.packedValue);
    }
}
