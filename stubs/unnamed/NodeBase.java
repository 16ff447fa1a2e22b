/*
 * Stand-in for the fields of Compose's Modifier.Node that the node-chain walks read: the next node,
 * the kind flags of the node and of the nodes after it, the delegate, whether it is attached, and
 * whether it waits for an update; a draw node's size, kind and draw. LayoutPass adds the node's Kotlin members.
 */
package unnamed;

public class NodeBase {
    public LayoutPass next;
    public int flags;
    public int childFlags;
    public LayoutPass delegate;
    public boolean attached;
    public boolean needsUpdate;
    /** A draw node's size and kind. */
    public int width;
    public int height;
    public int kind;

    public NodeBase() {
    }

    public NodeBase(int width, int height, int kind) {
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    /** A draw node's draw: nothing is drawn here. */
    public void draw(DrawContext scope, CanvasHolder canvas, GraphicsLayer graphicsLayer, Measurer measurer, NodeConstraints constraints) {
    }
}
