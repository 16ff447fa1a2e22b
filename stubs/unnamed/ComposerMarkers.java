/*
 * Stand-in for the holder of Compose's empty-slot marker under another of its names.
 */
package unnamed;

public final class ComposerMarkers {
    public static final ByteKeyFactory EMPTY = SlotSentinel.EMPTY;

    private ComposerMarkers() {
    }
}
