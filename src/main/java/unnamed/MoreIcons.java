/*
 * The last two dialogs' dismiss labels (DismissButtonContent), by the kinds of ButtonLabel that
 * repeat "Fermer".
 */
package unnamed;

public final class MoreIcons {
    public static final tb0 FIRST_ICON = new ButtonLabel((byte) 22);
    public static final tb0 SECOND_ICON = new ButtonLabel((byte) 23);

    private MoreIcons() {
    }
}
