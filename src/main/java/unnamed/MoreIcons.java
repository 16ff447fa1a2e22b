/*
 * The last two dialogs' dismiss labels (ContentLambda2), by the kinds of DialogButtonAction that
 * repeat "Fermer".
 */
package unnamed;

public final class MoreIcons {
    public static final ScopedContent FIRST_ICON = new DialogButtonAction((byte) 22);
    public static final ScopedContent SECOND_ICON = new DialogButtonAction((byte) 23);

    private MoreIcons() {
    }
}
