/*
 * Stand-in for Material's ColorScheme under its shortened name: the colours that the screens read
 * (s on-surface variant, w error, j on-surface, A outline), as ARGB longs that the views ignore.
 */
package unnamed;

public final class im {
    public final long s = 0xFF49454FL;
    public final long w = 0xFFB3261EL;
    public final long j = 0xFF1C1B1FL;
    public final long A = 0xFF79747EL;
}
