/*
 * Stand-in for the composition local that holds the Material theme's values.
 */
package unnamed;

public final class LocalsHolder {
    private static final LocalsValues DEFAULT = new LocalsValues();
    public static final LocalKey current = new LocalKey(() -> DEFAULT);
    public static final LocalKey LOCAL_THEME = current;

    /** MaterialTheme(colorScheme, shapes, typography, content): the content, under the theme. */
    public static void theme(ColorScheme colors, Object shapes, Object typography, ComposableBlock content, Composer composer, int changed) {
        Composer.invokeComposable(content, composer, changed);
    }
    /** The same locals under the factory name ContentLambda consumes them by. */
    public static final NodeFactory local = new NodeFactory("Locals");

    private LocalsHolder() {
    }
}
