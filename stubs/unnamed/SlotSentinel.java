/*
 * Stand-in for Compose's empty-slot marker (Composer.Empty), which rememberedValue returns for a
 * slot that holds nothing yet.
 */
package unnamed;

public final class SlotSentinel {
    public static final ByteKeyFactory EMPTY = new ByteKeyFactory((byte) 0);

    private SlotSentinel() {
    }
}
