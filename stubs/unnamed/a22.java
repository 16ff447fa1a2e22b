/*
 * Stand-in for Compose's TextStyle: a value holder with no effect on the views.
 */
package unnamed;

public final class a22 {
}
