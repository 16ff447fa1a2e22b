/*
 * Stand-in for Compose's PopupPositionProvider, and for the popup layout that reads it
 * (canCalculatePosition: views always place the popup).
 */
package unnamed;

public interface PositionProvider {
    long resolveOffset(RectF anchorBounds, long windowSize, Direction layoutDirection, long popupContentSize);

    default boolean getCanCalculatePosition() {
        return true;
    }
}
