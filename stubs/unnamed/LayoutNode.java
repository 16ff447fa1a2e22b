/*
 * Stand-in for Compose's LayoutNode companion: its constructor is the factory of a layout node.
 */
package unnamed;

public final class LayoutNode {
    public static final NodeFactory CONSTRUCTOR = new NodeFactory("layout");

    private LayoutNode() {
    }
}
