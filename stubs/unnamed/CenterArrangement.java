/*
 * Stand-in for Compose's Arrangement.HorizontalOrVertical, as Arrangement.Center implements it;
 * nothing calls it through this type.
 */
package unnamed;

public interface CenterArrangement {
}
