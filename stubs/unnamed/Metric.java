/*
 * Stand-in for the Compose metric that a MetricsSource supplies.
 */
package unnamed;

public class Metric {
}
