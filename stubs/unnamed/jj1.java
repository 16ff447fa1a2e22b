/*
 * Stand-in for Compose's rowMeasurePolicy under its shortened name.
 */
package unnamed;

public final class jj1 {
    private jj1() {
    }

    public static kj1 a(Object arrangement, xf alignment, Composer composer, int changed) {
        return new kj1(arrangement, alignment);
    }
}
