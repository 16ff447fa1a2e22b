/*
 * Stand-in for the side effect of Compose's animateValueAsState, which animates toward a new
 * target: here the value snaps to the target at once.
 */
package unnamed;

import kotlin.Unit;

public final class AnimationEffect implements ContentSlot {
    public final AnimatedValue animated;
    public final Object target;

    public AnimationEffect(AnimatedValue animated, Object target, ConverterType converter, VectorizedSpec spec, Float threshold, String label) {
        this.animated = animated;
        this.target = target;
    }

    @Override
    public Object run() {
        animated.state.valueState.setValue(target);
        return Unit.INSTANCE;
    }
}
