/*
 * Stand-in, under its shortened name, for the holder of Compose's empty-slot marker.
 */
package unnamed;

public final class bp {
    public static final si a = SlotSentinel.EMPTY;

    private bp() {
    }
}
