/*
 * The app's prebuilt button labels (composable lambdas), as the screens name them: most are the
 * labels of DialogButtonAction; the three that no file writes (install, install permission, copy)
 * are plain texts.
 */
package unnamed;

public final class IconSet {
    public static final Object openPageLabel = new DialogButtonAction((byte) 0);
    public static final Object checkLabel = new DialogButtonAction((byte) 1);
    public static final Object connectLabel = new DialogButtonAction((byte) 2);
    public static final Object exitLabel = new DialogButtonAction((byte) 3);
    public static final Object unlinkLabel = new DialogButtonAction((byte) 4);
    public static final Object resetLabel = new DialogButtonAction((byte) 5);
    public static final Object retryLabel = new DialogButtonAction((byte) 20);
    public static final Object installLabel = new Label("Installer");
    public static final Object settingsLabel = new Label("Autoriser l'installation");
    public static final Object copyLabel = new Label("Copier le code");

    private IconSet() {
    }

    /** A label that shows its text. */
    public static final class Label implements tb0 {
        public final String text;

        public Label(String text) {
            this.text = text;
        }

        @Override
        public Object c(Object scope, Object composer, Object changed) {
            j12.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 6, 0, 262142);
            return kotlin.Unit.INSTANCE;
        }
    }
}
