/*
 * Stand-in for the Compose interface that TransformFactory extends.
 */
package unnamed;

public interface Component {
}
