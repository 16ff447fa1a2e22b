/*
 * Stand-in for the Compose layout direction that a SpacingArrangement arranges by.
 */
package unnamed;

public class ValueSink {
}
