/*
 * Stand-in, under the one name that every caller now uses, for kotlinx.coroutines' MutableStateFlow
 * as the compiled code reaches it: it is a MutableStateFlow that delegates to a real one, and its
 * updateState, compareAndUpdate and update with a null expected value set the value, as the inlined
 * setter does.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateCell<T> implements MutableStateFlow<T> {
    private final MutableStateFlow<T> flow;

    public StateCell(T initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    public static <T> StateCell<T> getInstance(T initial) {
        return new StateCell<>(initial);
    }

    /** Sets value when expected is null, else only when the value is expected. */
    public boolean updateState(T expected, T value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }

    public boolean compareAndUpdate(T expected, T value) {
        return updateState(expected, value);
    }

    public boolean update(T expected, T value) {
        return updateState(expected, value);
    }

    @Override
    public T getValue() {
        return flow.getValue();
    }

    @Override
    public void setValue(T value) {
        flow.setValue(value);
    }

    @Override
    public boolean compareAndSet(T expect, T update) {
        return flow.compareAndSet(expect, update);
    }

    @Override
    public StateFlow<Integer> getSubscriptionCount() {
        return flow.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        flow.resetReplayCache();
    }

    @Override
    public boolean tryEmit(T value) {
        return flow.tryEmit(value);
    }

    @Override
    public Object emit(T value, Continuation<? super kotlin.Unit> continuation) {
        return flow.emit(value, continuation);
    }

    @Override
    public List<T> getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
