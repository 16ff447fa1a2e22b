/*
 * Stand-in for the popup layout's default measure policy.
 */
package unnamed;

public final class MeasurePolicies {
    public static final MeasurePolicy DEFAULT = new MeasurePolicy();

    private MeasurePolicies() {
    }
}
