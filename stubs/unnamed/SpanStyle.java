/*
 * Stand-in for a text span's style.
 */
package unnamed;

public final class SpanStyle {
}
