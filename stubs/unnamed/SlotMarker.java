/*
 * Stand-in for the type under which Compose's empty-slot marker is read.
 */
package unnamed;

public interface SlotMarker {
}
