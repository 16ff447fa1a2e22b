/*
 * Stand-in for the Compose measure scope that a SpacingArrangement arranges in.
 */
package unnamed;

public class EventSink {
}
