/*
 * Stand-in for a Material component's text style (a value holder with no effect on the views).
 */
package unnamed;

public final class TextSpec {
}
