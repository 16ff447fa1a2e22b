/*
 * Stand-in for Compose's MeasurePolicy: a value holder; a node that has none of a row shows as a column.
 */
package unnamed;

public class MeasurePolicy {
}
