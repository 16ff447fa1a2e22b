/*
 * Stand-in for a text span reference whose index a SpanState looks up.
 */
package unnamed;

public final class Ref {
}
