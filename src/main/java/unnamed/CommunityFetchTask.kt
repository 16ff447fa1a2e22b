/*
 * The body that CommunityLoadContinuation runs on the IO dispatcher: it answers the prompt held in
 * [prompt] with the model [type] through chatStream (the community relay for "communaute", the
 * local engine otherwise), streaming the text into [answer], and returns the answer with its footer.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class CommunityFetchTask(
    private val type: String,
    private val relay: CommunityRelay,
    private val startedAt: Long,
    private val models: ModelManager,
    private val prompt: MutableValue,
    private val answer: MutableValue,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {
    /** Runs as a compiled suspend lambda: the scope, then the continuation; may suspend. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend CoroutineScope.() -> String = { chatStream(type, relay, startedAt, models, prompt, answer) }
        return body.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, continuation as Continuation<String>)
    }
}
