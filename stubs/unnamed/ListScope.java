/*
 * Stand-in for the RowScope that a button's content receives: the content only checks that it
 * has one.
 */
package unnamed;

public final class ListScope {
    public static final ListScope INSTANCE = new ListScope();

    private ListScope() {
    }
}
