/*
 * Stand-in for Compose runtime's MutableSnapshot as the parent that a transparent observer
 * snapshot (unnamed.MutableSnapshot) nests in.
 */
package unnamed;

public class ParentSnapshot extends Snapshot {
}
