/*
 * Stand-in for Compose's animation specs (tween, spring): value holders, as animations snap to
 * their target.
 */
package unnamed;

public class AnimationSpec implements VectorizedSpec {
}
