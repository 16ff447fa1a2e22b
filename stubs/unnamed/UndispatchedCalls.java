/*
 * Stand-in for kotlinx.coroutines' undispatched context switch under the name the app's files call:
 * delegates to it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class UndispatchedCalls {
    private UndispatchedCalls() {
    }

    public static Object withContextUndispatched(CoroutineContext context, Object value, Object countOrElement, Function2 block, Object continuation) {
        return ChannelFlowKt.withContextUndispatched(context, value, countOrElement, block, (Continuation) continuation);
    }

    /** Starts block in scope without dispatch; kotlinx always unwinds on the scope's completion. */
    public static Object startUndispatchedOrReturn(Object scope, boolean alwaysUnwind, Object receiver, Function2 block) {
        return UndispatchedKt.startUndispatchedOrReturn((ScopeCoroutine) scope, receiver, block);
    }
}
