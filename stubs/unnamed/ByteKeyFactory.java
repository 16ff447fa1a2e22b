/*
 * Stand-in for the class that Compose's empty-slot marker belongs to, which the code also builds
 * on a context.
 */
package unnamed;

public class ByteKeyFactory implements SlotMarker {
    public final byte kind;

    public final android.content.Context context;

    public ByteKeyFactory(byte kind) {
        this.kind = kind;
        this.context = null;
    }

    /** A scroll offset (two packed floats) along the scroll axis, which is vertical. */
    public static float toAxisValue(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    public ByteKeyFactory(android.content.Context context) {
        this.kind = 0;
        this.context = context;
    }
}
