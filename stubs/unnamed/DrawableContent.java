/*
 * Stand-in for the Compose function type under which EqualityPolicies' DrawDrawable is passed;
 * nothing calls it through this type.
 */
package unnamed;

public interface DrawableContent {
}
