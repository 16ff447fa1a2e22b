/*
 * Stand-in for Compose's ComposeUiNode companion under its shortened name: T makes a layout node.
 */
package unnamed;

public final class wn0 {
    public static final f1 T = new f1("layout");

    private wn0() {
    }
}
