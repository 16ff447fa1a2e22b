/*
 * Stand-in for Compose's Shape: a rectangle outline of the size it is given (packed width, height).
 */
package unnamed;

public class Shape {
    public ShapeOutline createOutline(long size, Object layoutDirection, Object density) {
        return new ShapeOutline(new HitTarget(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size)));
    }
}
