/*
 * Stand-in for Compose's Modifier; the view-based renderer reads none of its elements.
 */
package unnamed;

public interface UiModifier {
}
