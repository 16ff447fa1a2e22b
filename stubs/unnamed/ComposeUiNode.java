/*
 * Stand-in for Compose's ComposeUiNode companion: Constructor makes a layout node; c_2 is a value that the
 * layout calls only read.
 */
package unnamed;

public final class ComposeUiNode {
    public static final NodeFactory Constructor = new NodeFactory("layout");
    public static final Object c_2 = new Object();

    private ComposeUiNode() {
    }
}
