/*
 * Combines SwitchMode and ModeSource into one type with no members of its own.
 */
package unnamed;

public interface ComposedListener extends SwitchMode, ModeSource {
}
