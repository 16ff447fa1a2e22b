/*
 * Stand-in for a node that Compose content emits: its factory, the values that the setters gave it
 * and its child nodes, for the host to show.
 */
package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public final class ComposeNode {
    /** Compose's node companion, which compiled code touches before it emits a node. */
    public static final Object COMPANION = new Object();
    public final Object factory;
    public final Map<Object, Object> values = new IdentityHashMap<>();
    public final ArrayList<ComposeNode> children = new ArrayList<>();

    public ComposeNode(Object factory) {
        this.factory = factory;
    }
}
