/*
 * Stand-in for Compose's row measure policy, set on a row node: the renderer shows that node as a
 * horizontal LinearLayout.
 */
package unnamed;

public final class kj1 {
    public static final kj1 ROW = new kj1();

    private kj1() {
    }
}
