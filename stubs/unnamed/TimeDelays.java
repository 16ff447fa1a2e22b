/*
 * The app's small UI helpers under the name the screens call them by (only those called here):
 * resolve, which picks the items that a key selects, and updateFlags (Compose's updateChangedFlags).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimeDelays {
    /** Compose's updateChangedFlags: the flags a restarted body is called with, as given. */
    public static int updateFlags(int flags) {
        return flags;
    }

    public List resolve(Object key, List items) {
        List picked = new ArrayList();
        for (Object item : items) {
            if (Preconditions.equal(item, key)) {
                picked.add(item);
            }
        }
        return picked;
    }
}
