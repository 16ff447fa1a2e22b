/*
 * ModelManager's download job: it waits for the job it replaces, starts TelechargementService
 * (whose notification follows the published state), and, on an allowed network, fetches and
 * verifies every file of the plan that is not installed yet, publishing the progress as it goes.
 * A failure ends the job with its message as the state's error; then the manager refreshes.
 */
package unnamed

import android.content.Intent
import android.util.Log
import fr.dalvevio.android.service.TelechargementService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class RefreshJobBlock(
    private val previous: Job?,
    private val manager: ModelManager,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
        val context = manager.context
        try {
            context.startForegroundService(Intent(context, TelechargementService::class.java))
        } catch (e: Exception) {
            Log.w("DALVEVIO", "service de téléchargement non démarré", e)
        }
        var error: String? = null
        try {
            if (!manager.hasWifi()) {
                error = "En attente du Wi-Fi."
            } else {
                withContext(Dispatchers.IO) {
                    val fetcher = PayloadHolder(18.toByte())
                    for (file in manager.currentRequests().files.values) {
                        if (file.name in manager.getInstalledModels()) continue
                        publish(Triple(file.name, 0L, file.size), null)
                        fetcher.downloadVerified(file, manager.modelsDir, { !isActive }) { done, size ->
                            publish(Triple(file.name, done as Long, size as Long), null)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("DALVEVIO", "téléchargement", e)
            error = e.message ?: e.toString()
        }
        publish(null, error)
        manager.refresh()
    }

    /** The current state with this progress and error. */
    private fun publish(progress: Triple<String, Long, Long>?, error: String?) {
        val state = manager.state.value as ModelState
        manager.state.value = ModelState(state.plan, state.current, state.installed, progress, error, state.requests)
    }
}
