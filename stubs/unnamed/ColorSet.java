/*
 * Stand-in for a Material component's colours (a value holder with no effect on the views).
 */
package unnamed;

public final class ColorSet {
}
