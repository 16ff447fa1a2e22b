/*
 * Stand-in for a Material container with one content slot: a column of what its content emits; and
 * the context menu's popup properties.
 */
package unnamed;

public final class SlotContainer {
    private SlotContainer() {
    }

    public static void e(Modifier modifier, Object content, Composer composer, int changed) {
        Widgets.layout(composer, false, modifier, content);
    }

    /** The popup properties of a context menu's state: focusable, as the menu takes input. */
    public static PopupProperties popupProperties(ContextMenuState state) {
        return new PopupProperties(true);
    }
}
