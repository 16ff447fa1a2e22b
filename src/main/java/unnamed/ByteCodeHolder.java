/*
 * Holds a kind code narrowed from int to byte, so only its low eight bits survive.
 */
package unnamed;

public final class ByteCodeHolder extends BaseEntry {
    public final byte kind;

    public ByteCodeHolder(int kind) {
        this.kind = (byte) kind;
    }
}
