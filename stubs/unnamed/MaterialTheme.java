/*
 * Stand-in for MaterialTheme's accessors: the typography and the colour scheme.
 */
package unnamed;

public final class MaterialTheme {
    private MaterialTheme() {
    }

    public static Typography getTypography(Composer composer) {
        return ((LocalsValues) composer.consume(LocalsHolder.current)).typography;
    }

    public static ThemeColors getColorScheme(Composer composer) {
        return ((LocalsValues) composer.consume(LocalsHolder.current)).colors;
    }
}
