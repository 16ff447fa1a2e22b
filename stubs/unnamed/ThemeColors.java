/*
 * Stand-in for Material's ColorScheme in the form the screens read it: the colours (s on-surface
 * variant, w error, j on-surface, A outline), as ARGB longs that the views ignore.
 */
package unnamed;

public final class ThemeColors {
    public final long s = 0xFF49454FL;
    public final long w = 0xFFB3261EL;
    public final long j = 0xFF1C1B1FL;
    public final long A = 0xFF79747EL;
}
