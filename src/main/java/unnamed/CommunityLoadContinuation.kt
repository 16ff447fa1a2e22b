/*
 * Runs a fetch task on a blocking dispatcher and writes its string result, or a prefixed error
 * message, into the message state. Either way it then sets the loading state to false.
 * invokeSuspend has two entries. The first call records the current time, builds the task and
 * starts withContext; a resumption, marked by started, picks up the task's outcome. savedMessage
 * and targetMessage keep the message state across that suspension.
 */
package unnamed

/**
 * Loads a message on the IO dispatcher, publishes it (or an error text) to
 * [messageState] and clears [loadingState].
 */
class CommunityLoadContinuation(
    val type: String,
    val relay: CommunityRelay,
    val models: ModelManager,
    val promptState: MutableValue,
    val messageState: MutableValue,
    val loadingState: MutableValue,
    completion: CoroutineContinuation?,
) : CoroutineLambda(2, completion), BinaryFunction {
    lateinit var savedMessage: MutableValue
    lateinit var targetMessage: MutableValue
    var started = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as CoroutineContinuation, scope) as CommunityLoadContinuation)
            .invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val messageState = this.messageState
        val loadingState = this.loadingState
        return CommunityLoadContinuation(type, relay, models, promptState, messageState, loadingState, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val started = this.started
        var current: MutableValue
        val saved: MutableValue
        var failure: Exception? = null
        if (started) {
            if (!started) {
                Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            current = targetMessage
            saved = savedMessage
            try {
                // A failure from the task is captured rather than thrown, so it can be shown as
                // text.
                ResultChecks.throwOnFailure(outcome)
            } catch (e: Exception) {
                failure = e
            }
        } else {
            // A failure passed to the first call is not caught, so it propagates and leaves
            // loadingState unchanged.
            ResultChecks.throwOnFailure(outcome)
            // The timestamp is taken once per load and handed to the task.
            val currentTimeMillis = System.currentTimeMillis()
            current = messageState
            try {
                val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                val io = DispatcherRegistry.io
                val task = CommunityFetchTask(type, relay, currentTimeMillis, models, promptState, current, null)
                savedMessage = current
                targetMessage = current
                // Set before withContext so that a resumption takes the branch that reads the
                // task's outcome.
                this.started = true
                outcome = Builders.withContext(io, task, this)
            } catch (e: Exception) {
                failure = e
            }
            if (failure == null) {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
            }
            saved = current
        }
        var text: String? = null
        if (failure == null) {
            try {
                text = outcome as String?
            } catch (e: Exception) {
                failure = e
            }
        }
        if (failure != null) {
            // For example, a failure with message "timeout" and type "communaute" produces
            // "Communauté : timeout". A null message appends the text null.
            val prefix = if (Preconditions.areEqual(type, "communaute")) "Communaut\u00e9 : " else "Erreur : "
            val message = failure.message
            text = StringBuilder(prefix).append(message).toString()
            current = saved
        }
        current.setValue(text)
        loadingState.setValue(false)
        return Unit
    }
}
