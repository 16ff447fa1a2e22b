/*
 * Stand-in for the alignment lambda that Arrangement.spacedBy takes, under its shortened name
 * (AppLog in the model panel): a value holder; and kotlin's NoWhenBranchMatched throw (t).
 */
package unnamed;

public final class c {
    public final byte kind;

    public c(byte kind) {
        this.kind = kind;
    }

    /** kotlin's NoWhenBranchMatchedException throw. */
    public static void t() {
        throw new IllegalStateException("no when branch matched");
    }
}
