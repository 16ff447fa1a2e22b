/*
 * Stand-in for Compose's empty Modifier (px0.a).
 */
package unnamed;

public final class px0 implements sx0 {
    public static final px0 a = new px0();

    private px0() {
    }
}
