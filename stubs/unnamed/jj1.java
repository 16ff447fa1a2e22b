/*
 * Stand-in for Compose's rowMeasurePolicy (jj1.a): every row gets the one row policy.
 */
package unnamed;

public final class jj1 {
    private jj1() {
    }

    public static kj1 a(Object arrangement, xf alignment, Composer composer, int changed) {
        return kj1.ROW;
    }
}
