/*
 * Stand-in for the holder of Compose's empty-slot marker under its readable names.
 */
package unnamed;

public final class ComposerKt {
    public static final ByteKeyFactory empty = SlotSentinel.EMPTY;
    public static final ByteKeyFactory EMPTY = SlotSentinel.EMPTY;

    private ComposerKt() {
    }
}
