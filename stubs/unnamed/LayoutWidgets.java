/*
 * Stand-in for Compose's Spacer (which shows nothing) and FlowRow (a row of its content).
 */
package unnamed;

public final class LayoutWidgets {
    private LayoutWidgets() {
    }

    public static void Spacer(Composer composer, Modifier modifier) {
    }

    public static void FlowRow(Modifier modifier, Object horizontalArrangement, Object verticalArrangement, Object itemAlignment, int maxItems,
                         int maxLines, Object content, Composer composer, int changed, int defaults) {
        Widgets.layout(composer, true, modifier, content);
    }
}
