/*
 * Stand-in for Compose's testTag modifier under its shortened name: the tag becomes the view's tag.
 */
package unnamed;

public final class al0 implements sx0 {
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
        al0 tag = find(modifier, al0.class);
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
        if (modifier instanceof al0) {
            return find(((al0) modifier).outer, kind);
        }
        return modifier instanceof ClickModifier ? find(((ClickModifier) modifier).outer, kind) : null;
    }
}
