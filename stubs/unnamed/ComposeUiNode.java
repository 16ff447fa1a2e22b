/*
 * Stand-in for Compose's ComposeUiNode and its companion: Constructor makes a layout node; the
 * layout calls only read Companion.
 */
package unnamed;

public final class ComposeUiNode {
    public static final NodeFactory Constructor = new NodeFactory("layout");
    public static final Object Companion = new Object();

    private ComposeUiNode() {
    }
}
