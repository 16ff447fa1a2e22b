/*
 * Helpers shared by the screens.
 */
package unnamed;

import kotlin.Unit;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** The hardware a speed was measured on, as the model panel names it. */
    public static String hardwareLabel(Backend backend) {
        return backend.getLabel();
    }

    /** A reading speed in tokens per second, in French notation ("12,3 tok/s"). */
    public static String formatTokensPerSecond(double tokensPerSecond) {
        return String.format(Locale.FRANCE, "%.1f tok/s", tokensPerSecond);
    }

    /** Packs a text range's two ends into one long: start in the high half, end in the low one. */
    public static long packTextRange(int start, int end) {
        return (((long) start) << 32) | (end & 4294967295L);
    }

    /** The speeds measured so far, by model id. */
    public static Map collectSpeedMap(ModelManager manager) {
        return manager.engine.getLoadedModels();
    }

    /** The linked apps, up to max of them, each as its icon in one row. */
    public static void AppIconRow(ModelManager manager, List packages, float size, int max, Composer composer, int changed, int defaults) {
        Widgets.layout(composer, true, null, (ComposableContent) (c, flags) -> {
            for (Object pkg : CollectionUtils.take(max, packages)) {
                ScreenHelpers.AppIcon((String) pkg, ScreenHelpers.appLabel(manager, (String) pkg), size, (Composer) c, 0, 0);
            }
            return Unit.INSTANCE;
        });
    }

    /** One past request: the app, the kind, where it ran or its error, its tokens and how long ago it started. */
    public static void HistoryRow(ModelManager manager, TraceEvent event, long now, Composer composer, int changed) {
        String outcome = event.code != null ? event.code : event.origin == null ? "en cours" : event.origin.name().toLowerCase(Locale.ROOT);
        String line = ScreenHelpers.appLabel(manager, event.packageName) + " \u00b7 " + event.type + " \u00b7 " + outcome + " \u00b7 "
                + (event.inputTokens + event.outputTokens) + " jetons \u00b7 il y a " + Math.max(0L, now - event.startedAt) / 1000L + " s";
        TextKt.Text(line, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /**
     * Where the second position lies from the first one, by line (y) first, then along it (x):
     * BEFORE, ON or AFTER.
     */
    public static SelectionDirection selectionDirection(Position first, Position second) {
        float firstY = Float.intBitsToFloat((int) first.packed);
        float secondY = Float.intBitsToFloat((int) second.packed);
        int compared = Float.compare(secondY, firstY);
        if (compared == 0) {
            compared = Float.compare(Float.intBitsToFloat((int) (second.packed >> 32)), Float.intBitsToFloat((int) (first.packed >> 32)));
        }
        return compared < 0 ? SelectionDirection.BEFORE : compared > 0 ? SelectionDirection.AFTER : SelectionDirection.ON;
    }

    /** rememberInfiniteTransition(label), which keeps no state here. */
    public static ComputableCacheEntry rememberInfiniteTransition(String label, Composer composer, int changed) {
        return new ComputableCacheEntry();
    }

    /** An infinite transition's float: animations are not run, so it stays at its start. */
    public static InfiniteValue animateFloat(ComputableCacheEntry transition, float start, float end, AngularBorderInputs spec, String label,
                                             Composer composer, int changed, int defaults) {
        return new InfiniteValue(start);
    }
}
