/*
 * Fixes initialIndex at zero and builds a discarded SlotList(0) on class load.
 */
package unnamed;

public abstract class SlotDefaults {

    public static final int initialIndex;

    static {
        initialIndex = 0;
        new SlotList(0);
    }
}
