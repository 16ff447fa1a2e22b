/*
 * Passes values to a downstream collector in one of two ways, chosen by which constructor built
 * it. In kind 0, each value is tested with a suspending predicate until the predicate first
 * returns false. That value is emitted and a shared latch is set, and every later value skips the
 * predicate and goes straight downstream. In kind 1, each value is emitted through
 * withContextUndispatched with the stored context and its thread context elements. emit keeps its
 * resume point and pending value in a CollectFrame, so it can continue after any downstream or
 * predicate suspension.
 */
package unnamed

/**
 * Collector with two modes: [kind] 0 forwards values once the predicate has let
 * one through, [kind] 1 emits downstream within the collector's own context.
 */
class GuardedFlowCollector : ValueCollector {
    /**
     * 0 selects the predicate-and-latch mode and 1 the context-switching mode. source, sharedState
     * and body change meaning with it.
     */
    val kind: Byte
    val source: Any?
    val sharedState: Any?
    val body: CoroutineLambda

    constructor(downstream: ValueCollector, context: CoroutineEnv) {
        kind = 1
        source = context
        // Computed once here, so every emit reuses the same thread context elements.
        sharedState = ThreadContexts.threadContextElements(context)
        body = CollectorBlock(downstream, null, 28)
    }

    constructor(latch: BooleanFlag, downstream: ValueCollector, predicate: SuspendPredicate) {
        kind = 0
        source = latch
        sharedState = downstream
        body = predicate
    }

    override fun emit(value: Any?, continuation: CoroutineContinuation?): Any? {
        val kind = this.kind
        val unit: Any? = Unit
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val body = this.body
        val sharedState = this.sharedState
        val source = this.source
        when (kind.toInt()) {
            0 -> {
                val downstream = sharedState as ValueCollector
                val latch = source as BooleanFlag
                // Reuses the frame handed back on resumption, marked by the sign bit of its label.
                val frame: CollectFrame =
                    if (continuation is CollectFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label = continuation.label - Int.MIN_VALUE
                        continuation
                    } else {
                        CollectFrame(this, continuation)
                    }
                var outcome = frame.result
                var pending = value
                val label = frame.label
                // Label 1 resumes after a forwarded emit and label 3 after the first accepted
                // emit; both finish with Unit. Label 2 resumes after the predicate, with its
                // result in outcome.
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(outcome)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3) {
                            Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(outcome)
                        return unit
                    }
                    pending = frame.pendingValue
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    if (latch.value) {
                        // pendingValue is cleared before emitting, so the frame no longer holds
                        // the value while downstream runs.
                        frame.pendingValue = null
                        frame.label = 1
                        if (downstream.emit(pending, frame) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val predicate = body as SuspendPredicate
                    frame.pendingValue = pending
                    frame.label = 2
                    outcome = predicate.invoke(pending, frame)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A true predicate drops the value. For example, with the predicate x < 3 on 1, 2,
                // 5, 1, the values 1 and 2 are dropped, 5 sets the latch and is emitted, and the
                // final 1 is forwarded without a test.
                if (outcome as Boolean) {
                    return unit
                }
                latch.value = true
                frame.pendingValue = null
                frame.label = 3
                if (downstream.emit(pending, frame) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val outcome = UndispatchedCalls.withContextUndispatched(
                    source as CoroutineEnv,
                    value,
                    sharedState,
                    body as CollectorBlock,
                    continuation,
                )
                // Any result that is not a suspension is reported as Unit.
                return if (outcome === suspended) outcome else unit
            }
        }
    }
}
