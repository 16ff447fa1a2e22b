/*
 * Stand-in for androidx.window's default WindowMetricsCalculator object, which EqualityPolicies
 * only creates.
 */
package unnamed;

public final class DefaultWindowMetrics {
}
