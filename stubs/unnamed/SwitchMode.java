/*
 * Stand-in for a Compose interface that ComposedListener combines.
 */
package unnamed;

public interface SwitchMode {
}
