/*
 * Supplies a duration, a metric and a scale factor to callers.
 */
package unnamed;

public interface MetricsSource {
   long duration();

   Metric metric();

   float scale();
}
