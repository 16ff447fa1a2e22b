/*
 * Stand-in for Compose text's FontWeight: a weight from 1 to 1000.
 */
package unnamed;

public final class FontWeight {
    public static final FontWeight NORMAL = new FontWeight(400);
    public static final FontWeight SEMI_BOLD = new FontWeight(600);
    public static final FontWeight BOLD = new FontWeight(700);

    public final int weight;

    private FontWeight(int weight) {
        this.weight = weight;
    }
}
