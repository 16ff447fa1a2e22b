/*
 * Stand-in for the helper that androidx.window passes to computeWindowMetrics (its
 * DensityCompatHelper), which EqualityPolicies takes and does not use.
 */
package unnamed;

public class CoroutineKeys {
}
