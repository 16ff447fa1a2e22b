/*
 * Stand-in for Compose's testTag modifier (al0.N): the tag that the renderer gives the view.
 */
package unnamed;

public final class al0 implements sx0 {
    public final String tag;

    private al0(String tag) {
        this.tag = tag;
    }

    public static sx0 N(sx0 modifier, String tag) {
        return new al0(tag);
    }
}
