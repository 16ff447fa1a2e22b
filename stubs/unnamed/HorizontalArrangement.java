/*
 * Stand-in for Compose's Arrangement.Horizontal: places children's sizes along a row.
 */
package unnamed;

public interface HorizontalArrangement {
    void arrange(ScreenDensity density, int totalSize, int[] sizes, Direction layoutDirection, int[] outPositions);
}
