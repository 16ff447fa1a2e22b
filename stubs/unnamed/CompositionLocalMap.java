/*
 * Stand-in for Compose's CompositionLocalMap: the locals in force where a node is emitted.
 */
package unnamed;

import java.util.Map;

public final class CompositionLocalMap extends LocalsMap implements CompositionLocals {
    public CompositionLocalMap(Map<Object, Object> values) {
        super(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompositionLocalMap && ((CompositionLocalMap) other).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
