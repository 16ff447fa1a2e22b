/*
 * Library calls in the form the app's Kotlin files write them: kotlinx's withContext as
 * Builders.runOn(context, block) from a suspend function (GoogleSignInAction), whose block is a
 * compiled suspend lambda (a Function2 taking the scope and the continuation), and OkHttp's
 * String.toRequestBody as createBody(text, type) (chatStream).
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

class ContextRunner {
    suspend operator fun invoke(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> Builders.withContext(context, block, continuation) }
}

fun createBody(text: String, type: MediaType?): RequestBody = RequestBodies.create(text, type)
