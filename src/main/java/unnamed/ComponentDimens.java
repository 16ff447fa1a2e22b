/*
 * Shared dp sizes, built once when the class loads: eight DpValue steps from 4 to 48, plus a zero
 * Dimension assigned in the static block.
 */
package unnamed;

public abstract class ComponentDimens {

    /**
     * Each size comes from DpFactory.of once and is the same instance for every caller.
     */
    public static final DpValue size4 = DpFactory.of(4f);

    public static final DpValue size8 = DpFactory.of(8f);

    public static final DpValue size12 = DpFactory.of(12f);

    public static final DpValue size16 = DpFactory.of(16f);

    public static final DpValue size20 = DpFactory.of(20f);

    public static final DpValue size28 = DpFactory.of(28f);

    public static final DpValue size32 = DpFactory.of(32f);

    public static final DpValue size48 = DpFactory.of(48f);

    public static final Dimension zero;

    static {
        new Dimension(48.0F);
        new Dimension(28.0F);
        new Dimension(32.0F);
        new Dimension(4.0F);
        new Dimension(16.0F);
        new Dimension(20.0F);
        new Dimension(12.0F);
        zero = new Dimension(0.0F);
        new Dimension(8.0F);
    }
}
