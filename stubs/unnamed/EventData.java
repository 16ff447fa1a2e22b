/*
 * Stand-in for the event type that a Listener receives.
 */
package unnamed;

public class EventData {
}
