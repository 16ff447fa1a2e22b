/*
 * Stand-in for the Compose interface that ConsentVisibilityHolder implements: a visibility held
 * in state.
 */
package unnamed;

public interface VisibilityState {
}
