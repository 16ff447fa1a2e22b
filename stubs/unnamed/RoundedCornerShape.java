/*
 * Stand-in for Compose's RoundedCornerShape builder: the shape holds its radius and draws nothing.
 */
package unnamed;

public final class RoundedCornerShape {
    public final float radius;

    private RoundedCornerShape(float radius) {
        this.radius = radius;
    }

    public static RoundedCornerShape of(float radius) {
        return new RoundedCornerShape(radius);
    }
}
