/*
 * Stand-in for Compose's spring spec builder: a value holder, as animations snap to their target.
 */
package unnamed;

public final class AnimationSpecs {
    private AnimationSpecs() {
    }

    public static AnimationSpec create(float dampingRatio, float stiffness, Object threshold, int defaults) {
        return new AnimationSpec();
    }
}
