/*
 * Stand-in for Compose's alignment lambda that Arrangement.spacedBy takes (new c(1); AppLog in the
 * model panel), a value holder, and for kotlin's NoWhenBranchMatched throw (c.t).
 */
package unnamed;

public final class c {
    public final byte kind;

    public c(byte kind) {
        this.kind = kind;
    }

    public static void t() {
        throw new IllegalStateException("no when branch matched");
    }
}
