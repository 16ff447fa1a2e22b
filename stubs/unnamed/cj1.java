/*
 * Stand-in for Compose's RoundedCornerShape builder under its shortened name: the shape holds its
 * radius and draws nothing.
 */
package unnamed;

public final class cj1 {
    public final float radius;

    private cj1(float radius) {
        this.radius = radius;
    }

    public static cj1 a(float radius) {
        return new cj1(radius);
    }
}
