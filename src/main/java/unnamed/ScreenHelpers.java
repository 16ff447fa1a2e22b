/*
 * The app's small UI helpers that the screens call (only those called): the model panel's header,
 * byte sizes in French units, an app's label and its icon's place in a row,
 * resolve, which picks the items that a key selects, updateFlags (Compose's updateChangedFlags), and
 * the model lines' parts: an icon with its label, a level's or a size's text, and the default easing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ScreenHelpers {
    /** The easing an animated value takes by default (a converter of no dimension here). */
    public static final BeatRange defaultEasing = new BeatRange();

    /** A line of the model panel: its icon (a placeholder: the views show no icons) and its label. */
    public static void displayIcon(ImageVector icon, String label, boolean emphasis, Composer composer, int changed, int defaults) {
        TextKt.Text(label, null, 0L, 0L, emphasis ? FontWeight.BOLD : null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /** A level as the panel names it (léger, moyen, lourd); any other value as its text. */
    public static String formatValue(Object value) {
        if (value == DownloadLevel.LEGER) {
            return "léger";
        }
        return String.valueOf(value).toLowerCase(Locale.ROOT);
    }

    /** A model's size, as formatBytes writes it. */
    public static String formatSize(long size) {
        return formatBytes(size);
    }

    /** Composes the content given (ActionDispatcher's default kind). */
    public static void compose(Object content, Composer composer) {
        Composer.invokeComposable(content, composer, 0);
    }

    /** Compose's updateChangedFlags: the flags a restarted body is called with, as given. */
    public static int updateFlags(int flags) {
        return flags;
    }

    /** The panel's header mark: a running indicator while something is going on, else nothing. */
    public static void StatusHeader(long now, boolean active, Composer composer, int changed) {
        composer.startGroup(active ? 1 : 0);
        if (active) {
            ProgressIndicatorKt.LinearProgressIndicator(null, 0L, 0L, 0, 0.0f, composer, 0);
        }
        composer.endGroup(false);
    }

    /** Ko below a megabyte (rounded up), then Mo and Go with one decimal, as the update screen writes them. */
    public static String formatBytes(long bytes) {
        if (bytes < 1048576L) {
            return (bytes + 1023L) / 1024L + " Ko";
        }
        if (bytes < 1073741824L) {
            return String.format(Locale.FRANCE, "%.1f Mo", bytes / 1048576.0);
        }
        return String.format(Locale.FRANCE, "%.1f Go", bytes / 1073741824.0);
    }

    /** The app's label as the launcher shows it, else its package id. */
    public static String appLabel(ModelManager manager, String pkg) {
        return AccessRegistry.getInstance(manager.context).label(pkg);
    }

    /** An app's icon: its initial, as the views show no images. */
    public static void AppIcon(String pkg, String label, float size, Composer composer, int changed, int defaults) {
        TextKt.Text(label.isEmpty() ? "?" : label.substring(0, 1).toUpperCase(Locale.ROOT), null, 0L, 0L, FontWeight.BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public List resolve(Object key, List items) {
        List picked = new ArrayList();
        for (Object item : items) {
            if (Preconditions.equal(item, key)) {
                picked.add(item);
            }
        }
        return picked;
    }
}
