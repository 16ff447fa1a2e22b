/*
 * Stand-in for Compose's testTag modifier: the tag becomes the view's tag; and the drag-and-drop
 * manager's local.
 */
package unnamed;

public final class TestTag implements Modifier {
    /** LocalDragAndDropManager. */
    public static final LocalKey LocalDragAndDropManager = new LocalKey(null);

    public final UiModifier outer;
    public final String tag;

    private TestTag(UiModifier outer, String tag) {
        this.outer = outer;
        this.tag = tag;
    }

    public static Modifier testTag(UiModifier modifier, String tag) {
        return new TestTag(modifier, tag);
    }

    /** The test tag that a modifier chain holds, or null. */
    public static String tagOf(Object modifier) {
        TestTag tag = find(modifier, TestTag.class);
        return tag == null ? null : tag.tag;
    }

    /** The first modifier of the given kind in a chain, or null. */
    public static <T> T find(Object modifier, Class<T> kind) {
        if (kind.isInstance(modifier)) {
            return kind.cast(modifier);
        }
        if (modifier instanceof CombinedModifier) {
            T found = find(((CombinedModifier) modifier).outer, kind);
            return found != null ? found : find(((CombinedModifier) modifier).inner, kind);
        }
        if (modifier instanceof TestTag) {
            return find(((TestTag) modifier).outer, kind);
        }
        return modifier instanceof ClickModifier ? find(((ClickModifier) modifier).outer, kind) : null;
    }
}
