/*
 * Stand-in for Compose's State under its shortened name, as an animation hands its value on.
 */
package unnamed;

public interface x9 extends ValueState {
}
