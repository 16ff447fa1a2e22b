/*
 * The app's status line under the name its restart lambda (StatusTextContent) calls: a text with its
 * detail beside it.
 */
package unnamed;

import kotlin.Unit;

public final class PaintFactory {
    /** The background's default paint (a Compose value holder under this shared name). */
    public static final Painter DEFAULT_PAINT = new Painter();

    private PaintFactory() {
    }

    /** The text and, when there is one, its detail in one row; size is the text's size, a value holder. */
    public static void statusText(String text, String detail, float size, Composer composer, int changed, int defaults) {
        Composer restart = composer.startRestartGroup(-1480244623);
        Widgets.layout(restart, true, null, (ComposableContent) (c, flags) -> {
            TextKt.Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 131070);
            if (detail != null) {
                TextKt.Text(detail, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        });
        RecomposeBlock scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusTextContent(text, detail, size, changed, defaults);
        }
    }
}
