/*
 * Stand-in for Compose's ComposeUiNode companion, which the layout calls only read (uo.c_2).
 */
package unnamed;

public final class uo {
    public static final Object c_2 = new Object();

    private uo() {
    }
}
