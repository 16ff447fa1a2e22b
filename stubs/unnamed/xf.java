/*
 * Stand-in for Compose's vertical alignment (p3.p top, p3.q centred): a value holder.
 */
package unnamed;

public final class xf {
}
