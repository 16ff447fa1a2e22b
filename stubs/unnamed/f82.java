/*
 * Stand-in for the Compose interface that ConsentVisibilityHolder implements.
 */
package unnamed;

public interface f82 {
}
