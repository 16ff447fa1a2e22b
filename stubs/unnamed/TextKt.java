/*
 * Stand-in for Material's Text: a text node, shown as a TextView. Style, colour, size and the other
 * parameters are value holders.
 */
package unnamed;

public final class TextKt {
    private TextKt() {
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily, long letterSpacing,
                         Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
                         Composer composer, int changed, int changed1, int defaults) {
        Widgets.text(composer, text, modifier);
    }
}
