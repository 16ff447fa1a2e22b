/*
 * Stand-in for Material's Text under its shortened name: a text node, shown as a TextView. Style,
 * colour, size and the other parameters are value holders.
 */
package unnamed;

public final class j12 {
    private j12() {
    }

    public static void b(String text, sx0 modifier, long color, long fontSize, s90 fontWeight, Object fontFamily, long letterSpacing,
                         Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, a22 style,
                         Composer composer, int changed, int changed1, int defaults) {
        Widgets.text(composer, text, modifier);
    }
}
