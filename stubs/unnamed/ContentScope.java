/*
 * Stand-in for the scope that a row's, a flow row's or a box's content receives (RowScope,
 * FlowRowScope, BoxScope): the content only checks that it has one.
 */
package unnamed;

public final class ContentScope {
    public static final ContentScope INSTANCE = new ContentScope();

    private ContentScope() {
    }
}
