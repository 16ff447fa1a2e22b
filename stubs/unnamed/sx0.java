/*
 * Stand-in for Compose's Modifier under the shortened name that the app's files give it: it is the
 * renderer's UiModifier.
 */
package unnamed;

public interface sx0 extends UiModifier {
}
