/*
 * Stand-in for Compose's State as an animation hands its value on.
 */
package unnamed;

public interface AnimatedState extends ValueState {
}
