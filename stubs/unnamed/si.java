/*
 * Stand-in for the type under which Compose's empty-slot marker is read, under its shortened name.
 */
package unnamed;

public interface si {
}
