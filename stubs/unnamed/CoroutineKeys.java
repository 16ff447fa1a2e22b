/*
 * Stand-in for the helper that androidx.window passes to computeWindowMetrics (its
 * DensityCompatHelper), which EqualityPolicies takes and does not use; and, under the same name, a
 * labelled Material item that ButtonContentLambda replays (render).
 */
package unnamed;

public class CoroutineKeys {
    /** Alignment.TopStart. */
    public static final Alignment TOP_START = new Alignment();
    public static final Alignment DEFAULT_ALIGNMENT = TOP_START;
    /** The interceptor's key, which a context fold keeps last. */
    public static final CoroutineKeys KEY = new CoroutineKeys();

    /** A labelled Material item (ButtonContentLambda replays it): its label as a text, then its content. */
    public void render(String label, ComposableFunction icon, boolean enabled, boolean selected, ResultConverter shape, ColorSet colors,
            ComposableBlock onClick, ComposableBlock onLongClick, ComposableBlock onFocus, TextSpec textStyle, PaddingSpec padding,
            ComposableBlock content, Composer composer, int changed) {
        Widgets.text(composer, label);
        if (content != null) {
            Composer.invokeComposable(content, composer, 0);
        }
    }
}
