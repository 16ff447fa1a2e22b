/*
 * Mutable record of one animation. It holds the converter, target key, duration, completion slot
 * and end state, plus observable progress and running flags and the start and last frame times.
 */
package unnamed;

public final class AnimationState {

    public final ValueConverter type;
    public final Object key;
    public final long durationNanos;
    public final ContentSlot content;
    public final MutableValue progress;
    public AnimVector endState;
    public final MutableValue running;
    public long startTime;
    public long lastTime;

    public AnimationState(Object obj,
            ValueConverter converterType,
            AnimVector animationVector,
            long j,
            Object obj2,
            long j2,
            ContentSlot contentSlot) {

        this.type = converterType;
        this.key = obj2;
        this.durationNanos = j2;
        this.content = contentSlot;
        // Progress starts at the initial value obj, held in an observable holder.
        this.progress = BoxedValues.mutableStateOf(obj);
        this.endState = AnimationVectors.copy(animationVector);

        this.startTime = j;
        // Long.MIN_VALUE marks that no frame time has been recorded yet.
        this.lastTime = Long.MIN_VALUE;

        Boolean boolean_ = Boolean.TRUE;
        // Every new state starts out marked as running.
        this.running = BoxedValues.mutableStateOf(boolean_);
    }
}
