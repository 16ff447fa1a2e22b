/*
 * Stand-in for Compose's scrollable fling target: a frozen target takes nothing, and this plain
 * one consumes no velocity either (no flings are run here).
 */
package unnamed;

public class VelocityTarget {
    public boolean frozen;

    /** The velocity consumed out of the available one: none. */
    public Object consume(long available, Object frame) {
        return new PackedVelocity(0L);
    }
}
