/*
 * Stand-in for Compose's Modifier under its readable name (sx0 is its shortened one): a value
 * holder; only a test tag reaches the views.
 */
package unnamed;

public interface Modifier extends UiModifier {
}
