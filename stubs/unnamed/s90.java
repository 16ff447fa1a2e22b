/*
 * Stand-in for Compose's FontWeight under its shortened name: i SemiBold, k Bold (value holders).
 */
package unnamed;

public final class s90 {
    public static final s90 i = new s90(600);
    public static final s90 k = new s90(700);

    public final int weight;

    private s90(int weight) {
        this.weight = weight;
    }
}
