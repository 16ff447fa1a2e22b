/*
 * Stand-in for the fields of Compose's Modifier.Node that the node-chain walks read: the next node,
 * the kind flags of the node and of the nodes after it, the delegate, whether it is attached, and
 * whether it waits for an update. LayoutPass adds the node's Kotlin members.
 */
package unnamed;

public class NodeBase {
    public LayoutPass next;
    public int flags;
    public int childFlags;
    public LayoutPass delegate;
    public boolean attached;
    public boolean needsUpdate;
}
