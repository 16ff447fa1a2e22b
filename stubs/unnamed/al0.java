/*
 * Stand-in for the Compose locals and semantics helpers under the shortened name al0 that the app's
 * files read: the drag-and-drop manager's local.
 */
package unnamed;

public final class al0 {
    /** LocalDragAndDropManager. */
    public static final LocalKey j = new LocalKey(null);

    private al0() {
    }
}
