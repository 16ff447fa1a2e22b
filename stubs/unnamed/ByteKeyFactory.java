/*
 * Stand-in for the class that Compose's empty-slot marker belongs to.
 */
package unnamed;

public class ByteKeyFactory implements si {
    public final byte kind;

    public ByteKeyFactory(byte kind) {
        this.kind = kind;
    }
}
