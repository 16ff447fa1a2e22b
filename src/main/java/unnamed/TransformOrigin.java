/*
 * Wraps one packed long with value semantics: equality and hash depend only on packedValue. The
 * static a and b compare two raw longs and format one, so unboxed values behave like instances.
 */
package unnamed;

public final class TransformOrigin {
    public final long packedValue;

    public TransformOrigin(long j) {
        this.packedValue = j;
    }

    public static final boolean a(long j, long j2) {
        return j == j2;
    }

    public static String b(long j) {
        return "TransformOrigin(packedValue=" + j + ")";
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
        return b(this.packedValue);
    }
}
