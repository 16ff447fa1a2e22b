/*
 * Layout modifier node that animates the size it reports. A lookahead pass records its constraints
 * and measured size. Later main passes measure with those saved constraints and use the saved size
 * as the animation target. The current animated size, constrained by the incoming constraints,
 * becomes the layout size. offsetState holds the animation state between passes, onReset forgets
 * the lookahead data and onDetach drops the animation state.
 */
package unnamed;

public final class ScrollOffsetModifier extends ModifierNodeBase {
    public boolean pinned;
    public ScrollTarget source;
    /**
     * -9223372034707292160L marks this as unset and is compared through packedEquals, never used
     * as a real size.
     */
    public long savedOffset;
    public long pinnedValue;
    public final MutableValue offsetState;

    public ScrollOffsetModifier(ScrollTarget source) {
        this.source = source;
        this.savedOffset = -9223372034707292160L;
        this.pinnedValue = UnscopedAnimation.constraints(0, 0, 0, 0, 15);
        this.offsetState = BoxedValues.mutableStateOf(null);
    }

    @Override
    public final void onReset() {
        this.savedOffset = -9223372034707292160L;
        this.pinned = false;
    }

    @Override
    public final void onDetach() {
        this.offsetState.setValue(null);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, ConstraintsScope constraintsScope, long value) {
        boolean lookAhead = scope.isLookingAhead();
        Measured measurable;
        if (lookAhead) {
            // A lookahead pass records its constraints, and later main passes measure with them
            // instead of their own.
            this.pinnedValue = value;
            this.pinned = true;
            measurable = constraintsScope.measure(value);
        } else {
            measurable = constraintsScope.measure(this.pinned ? this.pinnedValue : value);
        }
        int width = measurable.width;
        // Width goes in the high 32 bits and height in the low 32; for example, 100 by 40 packs to
        // (100 << 32) | 40.
        long packed = measurable.height & 0xffffffffL | (long) width << 32;
        long base;
        if (scope.isLookingAhead()) {
            this.savedOffset = packed;
            base = packed;
        } else {
            long target;
            // The target is the lookahead size when one was recorded, and the freshly measured
            // size otherwise.
            if (!PackedOffset.packedEquals(savedOffset, -9223372034707292160L)) {
                target = savedOffset;
            } else {
                target = packed;
            }
            MutableValue state = this.offsetState;
            ScrollOffsetState existing = (ScrollOffsetState) state.getValue();
            if (existing != null) {
                AnimatableHolder animatable = existing.animatable;
                PackedOffset packedOffset = (PackedOffset) animatable.getCurrentValue();
                base = packed;
                // restart unless already at the target or still animating
                boolean changed = !(PackedOffset.packedEquals(target, packedOffset.packed) || animatable.isRunning());
                PackedOffset targetValue = (PackedOffset) animatable.valueState.getValue();
                // A new ScrollAnimationJob is launched when target differs from the value in
                // valueState. It is also launched when target differs from the current value while
                // nothing is running; existing.target is first set to the current value.
                if (!PackedOffset.packedEquals(target, targetValue.packed) || changed) {
                    PackedOffset current = (PackedOffset) animatable.getCurrentValue();
                    existing.target = current.packed;
                    ComposeUtils.launch(getScope(), null, new ScrollAnimationJob(existing, target, this, null), 3);
                }
            } else {
                base = packed;
                // The first main pass starts the animatable at the target itself, so no animation
                // is launched then.
                AnimatableHolder animatable = new AnimatableHolder(new PackedOffset(target), ComposeSupport.OFFSET_CONVERTER, new PackedOffset(4294967297L), 8);
                existing = new ScrollOffsetState(animatable, target);
            }
            state.setValue(existing);
            PackedOffset animated = (PackedOffset) existing.animatable.getCurrentValue();
            // The reported size is the animated value constrained by the incoming constraints.
            packed = UnscopedAnimation.constrain(value, animated.packed);
        }

        int layoutWidth = (int) (packed >> 32);
        int layoutHeight = (int) (packed & 0xffffffffL);
        ModifierChildClamp placement = new ModifierChildClamp(this, base, layoutWidth, layoutHeight, scope, measurable);
        return scope.layout(layoutWidth, layoutHeight, LayoutStrategy.DEFAULT, placement);
    }
}
