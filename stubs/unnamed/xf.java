/*
 * Stand-in for Compose's vertical alignment under its shortened name: a value holder.
 */
package unnamed;

public final class xf {
}
