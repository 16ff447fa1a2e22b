/*
 * Stand-in for Compose's FontWeight (s90.i and s90.k): value holders with no effect on the views.
 */
package unnamed;

public final class s90 {
    public static final s90 i = new s90();
    public static final s90 k = new s90();

    private s90() {
    }
}
