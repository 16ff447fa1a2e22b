/*
 * Stand-in for the Compose value slot that a ValuePair links with its job.
 */
package unnamed;

public class ValueSlot {
}
