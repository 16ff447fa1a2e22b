/*
 * Stand-in for Compose's testTag modifier under its shortened name: the tag becomes the view's tag;
 * and the drag-and-drop manager's local (j).
 */
package unnamed;

public final class al0 implements sx0 {
    /** LocalDragAndDropManager. */
    public static final LocalKey j = new LocalKey(null);

    public final UiModifier outer;
    public final String tag;

    private al0(UiModifier outer, String tag) {
        this.outer = outer;
        this.tag = tag;
    }

    public static sx0 N(UiModifier modifier, String tag) {
        return new al0(modifier, tag);
    }

    /** The test tag that a modifier chain holds, or null. */
    public static String tagOf(Object modifier) {
        if (modifier instanceof al0) {
            return ((al0) modifier).tag;
        }
        if (modifier instanceof CombinedModifier) {
            String tag = tagOf(((CombinedModifier) modifier).outer);
            return tag != null ? tag : tagOf(((CombinedModifier) modifier).inner);
        }
        return null;
    }
}
