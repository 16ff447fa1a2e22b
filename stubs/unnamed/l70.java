/*
 * Stand-in for Compose's Spacer (f, which shows nothing) and FlowRow (a, a row of its content)
 * under their shortened name.
 */
package unnamed;

public final class l70 {
    private l70() {
    }

    public static void f(Composer composer, sx0 modifier) {
    }

    public static void a(sx0 modifier, Object horizontalArrangement, Object verticalArrangement, Object itemAlignment, int maxItems,
                         int maxLines, Object content, Composer composer, int changed, int defaults) {
        Widgets.layout(composer, true, modifier, content);
    }
}
