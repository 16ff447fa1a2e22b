/*
 * The step of CommunityRelay.processJob that readies the local model for a relay job; processJob
 * runs it through runBlocking. It takes the engine's users' mutex, so a relay job never shares the
 * engine with a local request, and loads the first available model. It answers true while it
 * holds the mutex, which processJob releases once the answer is sent, and null when there is no
 * model or it could not be loaded (the mutex is then released here).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking

class AvailabilityCheck(
    private val manager: ModelManager,
    completion: Continuation<Any?>?,
    kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = runBlocking { ready() }

    private suspend fun ready(): Boolean? {
        val model = manager.getFirstAvailable() ?: return null
        val engine = manager.engine
        engine.mutex.lock()
        return try {
            engine.loadModel(model, false)
            true
        } catch (e: Throwable) {
            engine.mutex.unlock()
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
    }
}
