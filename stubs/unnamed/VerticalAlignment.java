/*
 * Stand-in for Compose's vertical alignment: a value holder.
 */
package unnamed;

public final class VerticalAlignment {
}
