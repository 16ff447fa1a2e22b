/*
 * Stand-in for Compose's slot list, built with its capacity.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotList extends ArrayList<Object> {
    public SlotList(int capacity) {
        super(capacity);
    }
}
