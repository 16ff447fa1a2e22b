/*
 * Stand-in for the animation spec type that Compose's animate*AsState takes.
 */
package unnamed;

public interface VectorizedSpec {
}
