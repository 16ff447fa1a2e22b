/*
 * Stand-in for Compose's layout-node factory holder: wn0.T is the row and column node's factory.
 */
package unnamed;

public final class wn0 {
    public static final f1 T = new f1();

    private wn0() {
    }
}
