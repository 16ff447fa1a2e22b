/*
 * Stand-in for a pooling-container listener.
 */
package unnamed;

public interface ContainerListener {
}
