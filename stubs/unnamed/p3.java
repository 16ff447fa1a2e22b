/*
 * Stand-in for Compose's node setters and alignments under their shortened names.
 */
package unnamed;

public final class p3 {
    public static final MagnifierStyle g0 = new MagnifierStyle();
    public static final ba z = new ba("modifier");
    public static final ba A = new ba("locals");
    public static final ba B = new ba("measurePolicy");
    public static final ba C = new ba("keyHash");
    /** Alignment.CenterVertically and Alignment.Top. */
    public static final xf q = new xf();
    public static final xf p = new xf();

    private p3() {
    }
}
