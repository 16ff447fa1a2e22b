/*
 * Stand-in for Material's Text (j12.b): a text node that the renderer shows as a TextView.
 */
package unnamed;

public final class j12 {
    private j12() {
    }

    public static void b(String text, sx0 modifier, long color, long fontSize, s90 weight, Object style, long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, a22 textStyle, Composer composer, int changed, int changed1, int defaults) {
        Widgets.text(composer, text);
    }
}
