/*
 * Stand-in for Compose's LayoutNode companion: its constructor is the factory of a layout node.
 */
package unnamed;

public final class LayoutNode {
    public static final f1 CONSTRUCTOR = new f1("layout");

    private LayoutNode() {
    }
}
