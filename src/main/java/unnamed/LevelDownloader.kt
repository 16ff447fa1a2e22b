/*
 * Downloads the files missing for the models of one role, then loads every model whose files are
 * all present, and reports each phase through a state flow. downloadMissing chains the checks, the
 * fetching and the loading, while modelsForRole chooses the models. The manager supplies
 * directories, installed names, network permission and the engine.
 */
package unnamed

import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock

class LevelDownloader(val manager: ModelManager) {
    var task: Job? = null
    val mutableState = MutableStateFlow<Any>(IdleState)
    val state = mutableState.asStateFlow()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Télécharge les fichiers manquants des modèles du rôle actuel, puis charge chaque
     * modèle dont tous les fichiers sont présents. Échoue si un téléchargement est déjà en cours.
     */
    suspend fun downloadMissing(keptFiles: LinkedHashSet<String>) {
        val running = manager.job
        if (running != null && running.isActive) {
            error("Un téléchargement de modèle est déjà en cours : réessaie quand il est fini.")
        }
        val wanted = modelsForRole()
        val present = manager.getInstalledModels()
        val missing = wanted
            .flatMap { it.files }
            .distinctBy { it.name }
            .filter { !present.contains(it.name) }
        if (missing.isNotEmpty()) {
            if (!manager.hasWifi()) {
                error("Il faut le Wi-Fi pour télécharger les niveaux absents (réglage de Orvane).")
            }
            // The margin is 500,000,000 bytes, so fetching 1,200,000,000 bytes with 1,500,000,000
            // free fails, since 1.5e9 is below 1.7e9.
            val total = missing.sumOf { it.size }
            val usableSpace = manager.modelsDir.usableSpace
            // 0 signifie que la place libre est inconnue : on ne bloque pas.
            if (1L <= usableSpace && usableSpace < total + 500_000_000L) {
                throw IllegalStateException(
                    "Pas assez de place : ${total / 1_000_000L} Mo à télécharger, ${usableSpace / 1_000_000L} Mo libres."
                )
            }
        }
        // The caller's set is extended in place, and the manager keeps a separate copy of it.
        keptFiles.addAll(missing.map { it.name })
        manager.keptFiles = keptFiles.toSet()
        val fetcher = PayloadHolder(18.toByte())
        val job = coroutineContext[Job]
        for (file in missing) {
            // Files are unique by name, so a file shared by several models is reported under the
            // first of them in sorted order.
            val model = wanted.first { it.files.any { f -> f.name == file.name } }
            mutableState.value = Telechargement(model.level, 0L, file.size)
            fetcher.downloadVerified(file, manager.modelsDir, JobCallback(job, 8), ProgressCallback(this, model.level, 4))
        }
        var loaded = 0
        // Runs even when nothing was missing. Each load is preceded by an unload under the engine
        // lock, and the progress index counts the position in the list, not the number of loaded
        // models.
        wanted.forEachIndexed { index, model ->
            if (model.files.all { File(manager.modelsDir, it.name).isFile }) {
                mutableState.value = LoadProgress(model.id, index + 1, wanted.size)
                manager.engine.mutex.withLock {
                    manager.engine.stopAndRelease()
                    manager.engine.loadModel(model, true)
                }
                loaded++
            }
        }
        // After cancellation the finished state is not published.
        if (!coroutineContext.isActive) return
        mutableState.value = LoadFinished(loaded)
    }

    /** Les modèles du même rôle que le modèle actuel (ou, à défaut, le premier du catalogue), triés. */
    fun modelsForRole(): List<ModelEntry> {
        val catalogue = manager.catalogue
        // The role falls back from the first available model to the first requested item, then to
        // the first catalogue model; with an empty catalogue the result is empty.
        var current = manager.getFirstAvailable()
        if (current == null) {
            current = manager.currentRequests().items.firstOrNull()
        }
        val role = if (current != null) current.roles.first() else catalogue.entries.firstOrNull()?.roles?.first()
        return catalogue.entries
            .filter { role in it.roles }
            .sortedWith(ModelOrder(14))
    }
}
