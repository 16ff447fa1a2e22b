/*
 * Stand-in for kotlinx.coroutines' undispatched context switch under the name the app's files call:
 * delegates to it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;

public final class UndispatchedCalls {
    private UndispatchedCalls() {
    }

    public static Object withContextUndispatched(CoroutineContext context, Object value, Object countOrElement, Function2 block, Object continuation) {
        return ChannelFlowKt.withContextUndispatched(context, value, countOrElement, block, (Continuation) continuation);
    }
}
