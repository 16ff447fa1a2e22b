/*
 * The last two dialogs' dismiss labels (ContentLambda2), by the kinds of DialogButtonAction that
 * repeat "Fermer".
 */
package unnamed;

public final class MoreIcons {
    public static final tb0 FIRST_ICON = new DialogButtonAction((byte) 22);
    public static final tb0 SECOND_ICON = new DialogButtonAction((byte) 23);

    private MoreIcons() {
    }
}
