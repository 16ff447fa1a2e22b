/*
 * The last two dialogs' dismiss labels (DismissButtonContent), by the kinds of ButtonLabel that
 * repeat "Fermer".
 */
package unnamed;

public final class MoreIcons {
    public static final ScopedContent FIRST_ICON = new ButtonLabel((byte) 22);
    public static final ScopedContent SECOND_ICON = new ButtonLabel((byte) 23);

    private MoreIcons() {
    }
}
