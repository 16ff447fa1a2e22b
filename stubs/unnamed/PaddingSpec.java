/*
 * Stand-in for a Material component's padding (a value holder with no effect on the views).
 */
package unnamed;

public final class PaddingSpec {
}
