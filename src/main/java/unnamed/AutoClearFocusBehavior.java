/*
 * Wraps a single int as a value type. Equality and the hash depend only on value, and toString
 * renders it as AutoClearFocusBehavior(value=N).
 */
package unnamed;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof AutoClearFocusBehavior)) {
            return false;
        }
        if (this.value == ((AutoClearFocusBehavior) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringFormat.format("AutoClearFocusBehavior(value=", this.value, ")");
    }
}
