/*
 * Stand-in for Compose's Arrangement.Vertical: places children's sizes down a column.
 */
package unnamed;

public interface VerticalArrangement {
    void placeVertical(ScreenDensity density, int totalSize, int[] sizes, int[] outPositions);
}
