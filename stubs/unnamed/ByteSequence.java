/*
 * Stand-in for okio's ByteString as the compiled code builds it, keeping the text that it was
 * encoded from: delegates to a real ByteString.
 */
package unnamed;

import okio.ByteString;

public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public final ByteString byteString;
    /** The text that the bytes were encoded from, when known. */
    public String text;

    public ByteSequence(byte[] data) {
        this.byteString = ByteString.of(data, 0, data.length);
    }

    public String utf8() {
        return text != null ? text : byteString.utf8();
    }
}
