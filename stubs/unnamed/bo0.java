/*
 * Stand-in for Compose's weight modifier (a value holder with no effect on the views).
 */
package unnamed;

public final class bo0 implements sx0 {
    public bo0(float weight, boolean fill) {
    }
}
