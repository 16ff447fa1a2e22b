/*
 * Stand-in for Compose's map of composition locals as a composition reads it.
 */
package unnamed;

import java.util.Map;

public class LocalsMap {
    public final Map<Object, Object> values;

    public LocalsMap(Map<Object, Object> values) {
        this.values = values;
    }
}
