/*
 * Mutable record of one animation. It holds the converter, target key, duration, completion slot
 * and end state, plus observable progress and running flags and the start and last frame times.
 */
package unnamed;

public final class AnimationState {

    public final ConverterType type;
    public final Object key;
    public final long durationNanos;
    public final ContentSlot content;
    public final StateHolder progress;
    public EndState endState;
    public final StateHolder running;
    public long startTime;
    public long lastTime;

    public AnimationState(Object obj,
            ConverterType converterType,
            EndState animationVector,
            long j,
            Object obj2,
            long j2,
            ContentSlot contentSlot) {

        this.type = converterType;
        this.key = obj2;
        this.durationNanos = j2;
        this.content = contentSlot;
        // Progress starts at the initial value obj, held in an observable holder.
        this.progress = BoxedValues.of(obj);
        this.endState = KotlinHelpers.snapshot(animationVector);

        this.startTime = j;
        // Long.MIN_VALUE marks that no frame time has been recorded yet.
        this.lastTime = Long.MIN_VALUE;

        Boolean boolean_ = Boolean.TRUE;
        // Every new state starts out marked as running.
        this.running = BoxedValues.of(boolean_);
    }
}
