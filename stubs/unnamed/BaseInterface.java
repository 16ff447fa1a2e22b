/*
 * Stand-in for the Compose interface that MarkerInterface extends.
 */
package unnamed;

public interface BaseInterface {
}
