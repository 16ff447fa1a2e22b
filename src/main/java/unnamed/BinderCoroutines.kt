/*
 * The work that DalvevioBinder hands to the service's scope: a client's model request
 * (DemandCoroutine), the warm-up of the caller's local text model (WarmUpCoroutine) and one lancer
 * request from start to journal entry (DalvevioRequestCoroutine). Each is the block that launch
 * runs.
 */
package unnamed

import fr.dalvevio.android.service.DalvevioService
import fr.dalvevio.client.IRappel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/** Saves the app's wish for this role at this level, which refreshes the download plan. */
class DemandCoroutine(
    private val service: DalvevioService,
    private val app: String,
    private val role: Role,
    private val level: DownloadLevel,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.noyau.setRoleLevel(app, role, level)
    }
}

/**
 * Loads the text model that this app would be served, under the engine's lock, so its first
 * request does not wait for the engine to start. With no model installed there is nothing to do;
 * a failed start is left for the request to meet.
 */
class WarmUpCoroutine(
    private val service: DalvevioService,
    private val app: AppClient,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = service.noyau.selectModel(app.id, Role.TEXTE, DownloadLevel.LEGER) ?: return
        val engine = service.noyau.engine
        runCatching {
            engine.mutex.withLock { engine.loadModel(model, false) }
            engine.release()
        }
    }
}

/**
 * Runs one request: a rejection decided by the binder is sent as the error; otherwise the request
 * is parsed and executed with remote use allowed while the app is within its daily quota. Errors
 * reach the client as erreur with the service's code, ANNULE when the request was cancelled and
 * ERREUR for anything else. In every case the media files are deleted, the cancel entry removed and
 * the finished request written to the journal with what stats gathered.
 */
class DalvevioRequestCoroutine(
    private val rejection: Ref.ObjectRef<RequestRejection?>,
    private val service: DalvevioService,
    private val app: AppClient,
    private val json: String,
    private val files: ArrayList<File>,
    private val requestId: String,
    private val callback: IRappel,
    private val stats: RequestStats,
    private val kind: String,
    private val start: Long,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var code: String? = null
        fun fail(errorCode: String, message: String) {
            code = errorCode
            runCatching { callback.erreur(requestId, errorCode, message) }
        }
        try {
            val rejected = rejection.element
            if (rejected != null) {
                fail(rejected.code, rejected.message)
                return
            }
            val request = try {
                JsonObject(json)
            } catch (e: Exception) {
                throw ServiceError("INVALIDE", "Demande illisible.")
            }
            service.execute(
                app.id,
                service.withinQuota(app.id, app.grant),
                app.grant.dailyLimit,
                request,
                files,
                requestId,
                callback,
                stats,
            )
        } catch (e: ServiceError) {
            fail(e.code, e.message ?: "")
        } catch (e: CancellationException) {
            fail("ANNULE", "Demande annulée.")
        } catch (e: Throwable) {
            fail("ERREUR", e.message ?: e.toString())
        } finally {
            files.forEach { it.delete() }
            service.cancelTokens.remove(requestId)
            service.journal.addTerminated(
                requestId,
                TraceEvent(
                    app.id, kind, start, System.currentTimeMillis() - start, stats.origin,
                    stats.inputTokens, stats.outputTokens, code, stats.level,
                ),
            )
        }
    }
}
