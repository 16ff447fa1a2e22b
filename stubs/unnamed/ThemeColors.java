/*
 * Stand-in for Material's ColorScheme in the form the screens read it: the colours they use, as
 * ARGB longs that the views ignore.
 */
package unnamed;

public final class ThemeColors {
    public final long onSurfaceVariant = 0xFF49454FL;
    public final long error = 0xFFB3261EL;
    public final long onSurface = 0xFF1C1B1FL;
    public final long outline = 0xFF79747EL;
}
