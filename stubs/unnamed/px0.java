/*
 * Stand-in for Compose's empty Modifier (the Modifier companion) under its shortened name.
 */
package unnamed;

public final class px0 implements sx0 {
    public static final px0 a = new px0();

    private px0() {
    }
}
