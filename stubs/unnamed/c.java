/*
 * Stand-in for Compose's horizontal alignment lambda (new c(1)) and kotlin's NoWhenBranchMatched
 * throw (c.t).
 */
package unnamed;

public final class c {
    public c(byte kind) {
    }

    public static void t() {
        throw new IllegalStateException("no when branch matched");
    }
}
