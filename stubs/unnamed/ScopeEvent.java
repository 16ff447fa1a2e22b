/*
 * Stand-in for the event that ResourceScope's onAdded and onRemoved hooks receive.
 */
package unnamed;

public class ScopeEvent {
}
