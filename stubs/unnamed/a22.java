/*
 * Stand-in for Compose's TextStyle under its shortened name: a value holder.
 */
package unnamed;

public final class a22 {
}
