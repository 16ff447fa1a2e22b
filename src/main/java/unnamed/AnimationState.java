/*
 * Mutable record of one animation. It holds the converter, target key, duration, completion slot
 * and end state, plus observable progress and running flags and the start and last frame times.
 */
package unnamed;

public final class AnimationState {

    public final ValueConverter converter;
    public final Object key;
    public final long durationNanos;
    public final ContentSlot content;
    public final MutableValue progress;
    public AnimVector endState;
    public final MutableValue running;
    public long startTime;
    public long lastTime;

    public AnimationState(Object initialValue,
            ValueConverter converter,
            AnimVector initialVector,
            long startTime,
            Object key,
            long durationNanos,
            ContentSlot content) {

        this.converter = converter;
        this.key = key;
        this.durationNanos = durationNanos;
        this.content = content;
        // Progress starts at the initial value, held in an observable holder.
        this.progress = BoxedValues.mutableStateOf(initialValue);
        this.endState = AnimationVectors.copy(initialVector);

        this.startTime = startTime;
        // Long.MIN_VALUE marks that no frame time has been recorded yet.
        this.lastTime = Long.MIN_VALUE;

        // Every new state starts out marked as running.
        this.running = BoxedValues.mutableStateOf(Boolean.TRUE);
    }
}
