/*
 * The app's status line under the name its restart lambda (StatusTextContent) calls: a text with its
 * detail beside it.
 */
package unnamed;

public final class PaintFactory {
    /** The background's default paint (a Compose value holder under this shared name). */
    public static final Painter DEFAULT_PAINT = new Painter();

    private PaintFactory() {
    }

    /** The text and, when there is one, its detail in one row; size is the text's size, a value holder. */
    public static void statusText(String text, String detail, float size, Composer composer, int changed, int defaults) {
        Composer restart = composer.startRestartGroup(-1480244623);
        Widgets.layout(restart, true, null, (sb0) (c, flags) -> {
            j12.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 131070);
            if (detail != null) {
                j12.b(detail, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 131070);
            }
            return y42.a;
        });
        RecomposeBlock scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusTextContent(text, detail, size, changed, defaults);
        }
    }
}
