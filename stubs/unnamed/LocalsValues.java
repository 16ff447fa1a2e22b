/*
 * Stand-in for the Material theme's values that a composition local gives (MaterialTheme's
 * typography and colour scheme).
 */
package unnamed;

public final class LocalsValues {
    public final Typography typography = new Typography();
    public final ThemeColors colors = new ThemeColors();
    public final TextLocals holder = new TextLocals();
    public final ColorScheme scheme = new ColorScheme();
}
