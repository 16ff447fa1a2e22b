/*
 * Stand-in for Compose's Modifier interface: a value holder with no effect on the views.
 */
package unnamed;

public interface sx0 {
}
