package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import fr.dalvevio.android.moteur.MoteurService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair

class ModelEngine(context: Context, modelDir: File) {
    private val context: Context = context.applicationContext
    private val modelDir: File = modelDir
    private val client = LocalModelClient()
    /**
     * Serializes loadModel and stopAndRelease, so a start, a reuse check and an unbind never
     * interleave with one another.
     */
    private val loadMutex: Mutex = Mutex()
    @JvmField val mutex: Mutex = Mutex()
    /**
     * SupervisorJob keeps the scope usable when one warm-up coroutine fails; all work launched
     * here runs on the IO dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val prefs: SharedPreferences =
        this.context.getSharedPreferences("moteur", Context.MODE_PRIVATE)
    private val logger = Logger(this.context)
    private var warmupJob: Job? = null
    private var serviceConnection: EngineServiceConnection? = null
    /** Modèle, clé d'API et alias du moteur lancé. */
    private var engineSpec: Triple<String, String, String>? = null
    /**
     * Time from binding the service to the server being ready, set by startEngine. It is reused in
     * the log, the saved speed record and etat.txt.
     */
    @JvmField @Volatile var loadDurationMs: Long = 0
    @JvmField @Volatile var loadedModelId: String? = null
    /** Le dernier chargement a été fait avec OpenCL actif. */
    @Volatile private var usesGpu: Boolean? = null
    /**
     * Result of the last probe. loadModelLocked reads it to decide whether an engine left on the
     * processor should be restarted on the GPU; unbindEngine clears it.
     */
    @Volatile private var lastLoadReport: LoadReport? = null
    /**
     * Set on every load from the force argument. When true, the probe measures prompt speed again
     * even if a value is already stored.
     */
    @Volatile private var forceReload: Boolean = false

    /**
     * Runs on every construction. The very first time, it logs the stored GPU failure state and
     * sets diag_initial so this logging never repeats. Afterwards it always drops the old
     * gpu_echec flag and any stored detail mentioning annulé. The gpu_echecs and gpu_echec_depuis
     * keys, which drive the backoff, are left untouched.
     */
    init {
        // une seule fois : l'état déjà enregistré au premier démarrage
        if (!prefs.getBoolean("diag_initial", false)) {
            val depuis = prefs.getLong("gpu_echec_depuis", 0L)
            val echec = prefs.getBoolean("gpu_echec", false)
            // A zero timestamp means no failure was ever recorded and is shown as a dash; the
            // detail is cut to 300 characters.
            val depuisTexte = if (depuis > 0) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date(depuis))
            } else "-"
            logger.log(
                "état hérité : gpu_echec=" + echec +
                    " depuis=" + depuisTexte +
                    " detail=" + (prefs.getString("gpu_echec_detail", null)?.take(300) ?: "-")
            )
            prefs.edit().putBoolean("diag_initial", true).apply()
        }
        if (prefs.contains("gpu_echec")) {
            logger.log("ancien échec du GPU effacé (pouvait être une simple annulation)")
            prefs.edit().remove("gpu_echec").apply()
        }
        if ((prefs.getString("gpu_echec_detail", null)?.contains("annulé") == true)) {
            prefs.edit().remove("gpu_echec_detail").apply()
        }
    }

    /**
     * Holding loadMutex for the whole call means a second caller waits, then sees the engine the
     * first one left and usually reuses it.
     */
    suspend fun loadModel(model: ModelEntry, force: Boolean): ClientSettings {
        idleJob?.cancel()
        loadMutex.withLock { return loadModelLocked(model, force) }
    }

    private suspend fun loadModelLocked(model: ModelEntry, force: Boolean): ClientSettings {
        forceReload = force
        // A running warm-up is cancelled so it does not compete with the load.
        warmupJob?.cancel()

        val engineSpec = engineSpec
        // Example: the last report says PROCESSEUR, the OpenCL library exists, the preference is
        // on and there is no cooldown. Then retryOnGpu is true, so even the same model id is
        // unbound and restarted.
        if (engineSpec != null) {
            val (modelId, api, alias) = engineSpec
            val report = lastLoadReport
            // le modèle tourne sur le processeur alors que le GPU peut de nouveau être essayé
            val retryOnGpu = report != null &&
                (report.backend == Backend.PROCESSEUR || !report.gpuWanted) &&
                canUseGpu()
            if (retryOnGpu) {
                logger.log("rechargement sur le GPU (modèle sur le processeur, nouvel essai permis)")
            }
            if (modelId == model.id && !retryOnGpu) {
                // Le serveur a pu être arrêté sans que notre référence soit nulle :
                // le sonder plutôt que de faire confiance à la mémoire.
                val vivant = withContext(Dispatchers.IO) {
                    client.hasModel(api, alias)
                }
                if (vivant) {
                    // Reuse returns the key and alias of the running engine rather than new ones.
                    return ClientSettings("http://127.0.0.1:8190/v1", api, alias, null, true)
                }
            }
            // Reached for a different model, a GPU retry or a dead server; the old binding and all
            // its state are dropped before a new start.
            unbindEngine()
        }
        withContext(Dispatchers.IO) { warmupJob = null }
        // Evaluated after unbinding, so a backoff that expired since the last load lets the GPU be
        // used again.
        val useGpu = canUseGpu()
        val started = SystemClock.elapsedRealtime()
        try {
            return startEngine(model, useGpu)
        } catch (e: CancellationException) {
            // Une annulation n'est pas un échec du GPU : elle n'est pas comptée.
            logger.log(
                "chargement annulé ${model.id} gpu=$useGpu après " +
                    "${SystemClock.elapsedRealtime() - started} ms : pas un échec du GPU"
            )
            unbindEngine()
            throw e
        } catch (e: IllegalStateException) {
            logLoadFailure(model, useGpu, e, SystemClock.elapsedRealtime() - started)
            unbindEngine()
            // A failed processor start is not retried: the error reaches the caller after being
            // logged and the binding released.
            if (!useGpu) throw e
            val cause = when (e) {
                is CancellationException -> FailureKind.ANNULATION
                is EngineException -> e.kind
                else -> FailureKind.AUTRE
            }
            // Only kinds flagged countsAsGpuFailure advance the counter and the timestamp that
            // drive the backoff.
            if (cause.countsAsGpuFailure) recordGpuFailure(cause)
            Log.w(
                "DALVEVIO",
                "moteur : échec avec OpenCL (${cause}), nouvel essai",
                e
            )
            withContext(Dispatchers.IO) { warmupJob = null }
            // A counted failure retries on the processor, an uncounted one retries on the GPU.
            // This second start sits outside the try, so any failure from it goes straight to the
            // caller.
            return startEngine(model, !cause.countsAsGpuFailure)
        }
    }

    /**
     * Unbinds under loadMutex, so a stop cannot cut into a load in progress.
     */
    suspend fun stopAndRelease() {
        loadMutex.withLock {
            unbindEngine()
        }
    }

    private fun unbindEngine() {
        if (serviceConnection != null) {
            logger.log("arrêt du modèle ${engineSpec?.first} (déliaison)")
        }
        serviceConnection?.let {
            // Any Throwable from unbinding is swallowed, so the fields below are always reset.
            try {
                context.unbindService(it)
            } catch (t: Throwable) {
                // déjà déconnecté
            }
        }
        // Everything is reset together, so the next loadModel sees no engine and a new probe must
        // fill the report again.
        serviceConnection = null
        engineSpec = null
        loadedModelId = null
        usesGpu = null
        lastLoadReport = null
    }

    /** Pourquoi le modèle tourne sur le processeur, en une phrase pour l'état. */
    private fun gpuDiagnosis(): String {
        // Checks run in the same order as canUseGpu, so the first failing condition is the one
        // reported. When every check passes, the processor is attributed to a fallback after a GPU
        // failure.
        val possibles = listOf(
            "/vendor/lib64/libOpenCL.so",
            "/system/vendor/lib64/libOpenCL.so"
        )
        val present = possibles.any { File(it).exists() }
        if (!present) return "pas d'OpenCL sur ce téléphone"
        if (!prefs.getBoolean("gpu", true)) return "GPU désactivé dans Dalvevio"
        if (isGpuInCooldown()) {
            return "GPU en attente après ${getGpuFailureCount()} échec(s)"
        }
        return "repli après un échec du GPU"
    }

    private fun recordGpuFailure(kind: FailureKind) {
        // Increments gpu_echecs and restarts the cooldown clock at the current time. With n
        // failures, the wait is GpuLogUtils.backoffDelay(n), logged in whole minutes rounded down.
        val n = getGpuFailureCount() + 1
        prefs.edit()
            .putInt("gpu_echecs", n)
            .putLong("gpu_echec_depuis", System.currentTimeMillis())
            .apply()
        val delaiMin = GpuLogUtils.backoffDelay(n) / 60000L
        logger.log("échec du GPU n°$n ($kind) : nouvel essai dans $delaiMin min au plus tôt")
    }

    private fun getGpuFailureCount(): Int = prefs.getInt("gpu_echecs", 0)

    private fun isGpuInCooldown(): Boolean {
        val n = getGpuFailureCount()
        val depuis = prefs.getLong("gpu_echec_depuis", 0L)
        // A count of zero never blocks the GPU, whatever timestamp remains. Example: with n=2 and
        // the failure 10 minutes ago, the GPU stays off while 600000 ms is below backoffMs(2).
        if (n <= 0) return false
        return System.currentTimeMillis() - depuis < GpuLogUtils.backoffDelay(n)
    }

    /**
     * Three conditions must all hold: an OpenCL library in one of two vendor paths, the gpu
     * preference (default true), and no active cooldown.
     */
    private fun canUseGpu(): Boolean {
        val presentOnDevice = listOf(
            "/vendor/lib64/libOpenCL.so",
            "/system/vendor/lib64/libOpenCL.so"
        ).any { File(it).exists() }
        return presentOnDevice &&
            prefs.getBoolean("gpu", true) &&
            !isGpuInCooldown()
    }

    private suspend fun startEngine(model: ModelEntry, useGpu: Boolean): ClientSettings {
        // Each start gets a new random API key and a new alias, so settings from an earlier engine
        // no longer match.
        val token = newRandomToken()
        val modelAlias = "dalvevio-" + newRandomToken()
        val startedAt = SystemClock.elapsedRealtime()
        val startedAtWallClock = System.currentTimeMillis()
        logger.log("lancement ${model.id} gpu=$useGpu")

        // Shared between the service connection and waitUntilReady.
        val ready = AtomicBoolean(false)
        val serviceIntent = Intent(context, MoteurService::class.java).apply {
            putExtra(
                "args",
                buildList {
                    // The first file not named mmproj* is the model, and first() throws
                    // NoSuchElementException if there is none. A projector file, if present, is
                    // passed with --mmproj.
                    val mainFile = model.files.first { !it.name.startsWith("mmproj") }
                    val mmproj = model.files.firstOrNull { it.name.startsWith("mmproj") }
                    add("-m")
                    add(File(modelDir, mainFile.name).absolutePath)
                    if (mmproj != null) {
                        add("--mmproj")
                        add(File(modelDir, mmproj.name).absolutePath)
                    }
                    add("--host")
                    add("127.0.0.1")
                    add("--port")
                    add("8190")
                    add("--api-key")
                    add(token)
                    add("--alias")
                    add(modelAlias)
                    add("--ctx-size")
                    add("4096")
                    add("--parallel")
                    add("1")
                    add("--n-gpu-layers")
                    // 99 when the GPU is wanted, 0 otherwise; the processor case also adds
                    // --device none.
                    add(if (useGpu) "99" else "0")
                    // les poids de l'encodeur restent en mémoire vive
                    add("--no-mmproj-offload")
                    if (!useGpu) {
                        add("--device")
                        add("none")
                    }
                    add("--threads")
                    add(
                        Runtime.getRuntime().availableProcessors()
                            .let {
                                // Example: 8 cores give 4 threads with the GPU and min(6, 6) = 6
                                // without; 12 cores without the GPU give 6; 4 or fewer cores are
                                // all used.
                                if (it <= 4) it
                                else if (useGpu) 4
                                else minOf(it - 2, 6)
                            }.toString()
                    )
                    add("--no-webui")
                    add("-lv")
                    add("4")
                    add("--load-mode")
                    add("none")
                    add("--tts-lang")
                    add("fr")
                    add("--tts-voice")
                    add("female")
                }.toTypedArray()
            )
        }
        val connection = EngineServiceConnection(this, ready)
        val bound = context.bindService(
            serviceIntent,
            connection,
            Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
        )
        // A refused bind throws before any state is stored.
        if (!bound) {
            throw EngineException(FailureKind.LIAISON, "Impossible de lancer le moteur")
        }
        // Stored before waiting, so a failure or cancellation during the wait still lets
        // unbindEngine release this binding.
        serviceConnection = connection
        engineSpec = Triple(model.id, token, modelAlias)

        runInterruptible(Dispatchers.IO) {
            // Blocks an IO thread until the server is ready. If this throws, the binding stored
            // above is undone by the caller's catch.
            client.waitUntilReady(token, modelAlias, useGpu, ready, startedAt, startedAtWallClock)
        }
        // Includes the whole wait for readiness, not only the bind.
        loadDurationMs = SystemClock.elapsedRealtime() - startedAt
        loadedModelId = model.id
        // The probe runs before returning, so the caller gets settings only after speed and
        // backend are recorded.
        probeLoadedModel(model, useGpu, token)
        return ClientSettings("http://127.0.0.1:8190/v1", token, modelAlias, null, true)
    }

    /**
     * Mesure la vitesse de [model] une fois chargé, en déduit où il tourne
     * et l'écrit dans les préférences et dans l'état.
     */
    suspend fun probeLoadedModel(model: ModelEntry, gpuWanted: Boolean, apiKey: String) {
        val probedAt = SystemClock.elapsedRealtime()
        val previous = getLoadedModels()[model.id]
        // Prompt speed is measured only on a forced load or when no stored value exists; otherwise
        // the stored value is carried over below.
        val measurePrompt = forceReload || previous?.promptTps == null
        val fresh = withContext(Dispatchers.IO) {
            client.measureSpeed(apiKey, measurePrompt)
        }
        // sans nouvelle mesure du prompt, garder la précédente
        var measured = fresh
        // Example: the stored promptTps is 120.0, the load is not forced, and the new probe gives
        // tps 15.0 with no prompt value. The result becomes count, 15.0, 120.0.
        if (measured != null && measured.promptTps == null && !measurePrompt) {
            measured = ProbeResult(measured.count, measured.tps, previous?.promptTps)
        }
        // A read or parse failure gives null, leaving the backend to be decided from speed alone.
        val stats = runCatching {
            GpuLogUtils.parseOffloadedLayers(File(context.filesDir, "moteur.log").readText())
        }.getOrNull()
        val tokensPerSec = measured?.tps
        val onGpu: Boolean? = when {
            // A positive first value in the parsed pair counts as offload to the GPU.
            stats != null -> stats.first > 0
            else -> null
        }
        // A speed of 330 tokens/s or more counts as GPU whatever the log says. Example: 40
        // tokens/s with offload gives GPU_LENT, 40 without offload gives PROCESSEUR, and no speed
        // and no stats give INCONNU.
        val observed = when {
            tokensPerSec != null && tokensPerSec >= 330.0 -> Backend.GPU
            tokensPerSec != null -> if (onGpu == true) Backend.GPU_LENT else Backend.PROCESSEUR
            onGpu == true -> Backend.GPU
            onGpu == false -> Backend.PROCESSEUR
            else -> Backend.INCONNU
        }

        val report = LoadReport(
            backend = observed,
            gpuWanted = gpuWanted,
            promptTokens = measured?.count,
            promptTps = measured?.promptTps,
            offload = stats,
            loadMs = SystemClock.elapsedRealtime() - probedAt,
            generationTps = measured?.tps
        )
        lastLoadReport = report
        // When the backend is unknown, the request is taken as honoured.
        this.usesGpu = when (observed) {
            Backend.GPU, Backend.GPU_LENT -> true
            Backend.PROCESSEUR -> false
            Backend.INCONNU -> gpuWanted
        }
        logger.log("prêt ${model.id} en $loadDurationMs ms · ${report.describe()}")

        // Saved as tps;backend;promptTps;loadDurationMs, with an empty third field when absent, in
        // the format getLoadedModels parses. Nothing is saved without a measurement.
        measured?.let {
            prefs.edit()
                .putString(
                    "vitesse.${model.id}",
                    "${it.tps};${observed.name};${it.promptTps ?: ""};$loadDurationMs"
                )
                .apply()
        }

        if (gpuWanted) {
            when (observed) {
                Backend.PROCESSEUR -> {
                    // GPU demandé mais modèle chargé sur le processeur : compté comme un échec
                    recordGpuFailure(FailureKind.PAS_SUR_GPU)
                    prefs.edit().putString(
                        "gpu_echec_detail",
                        "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(
                            Date(System.currentTimeMillis())
                        )} · modèle chargé, mais pas sur le GPU · ${report.describe()}"
                    ).apply()
                }
                // Unknown placement neither counts as a failure nor resets the counter.
                Backend.INCONNU -> Unit
                else -> if (getGpuFailureCount() > 0) {
                    prefs.edit().remove("gpu_echecs").apply()
                    logger.log("GPU de nouveau en service : compteur d'échecs remis à zéro")
                }
            }
        }
        // etat.txt is rewritten on every load. The time of the next try appears only while a
        // cooldown is active.
        logger.write(
            "etat.txt", buildString {
                appendLine(
                    "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)
                        .format(Date(System.currentTimeMillis()))} modèle ${model.id}"
                )
                appendLine("sur : ${observed.label} (voulu : ${if (gpuWanted) "GPU" else "processeur"})")
                appendLine("mesure : ${report.describe()}")
                appendLine("seuil GPU : 330 jetons/s")
                appendLine("chargement : $loadDurationMs ms · cache des noyaux : ${logger.cacheBytes() / 1024L} Ko")
                val failures = getGpuFailureCount()
                val prochainEssai = if (isGpuInCooldown()) {
                    val retryAt = if (getGpuFailureCount() != 0) {
                        prefs.getLong("gpu_echec_depuis", 0L) + GpuLogUtils.backoffDelay(getGpuFailureCount())
                    } else 0L
                    " · nouvel essai après " +
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date(retryAt))
                } else ""
                appendLine("échecs du GPU : $failures$prochainEssai")
                // This line appears only when the processor was chosen from the start, not when a
                // GPU request ended on the processor.
                if (!gpuWanted) {
                    appendLine("cause du processeur : ${gpuDiagnosis()}")
                }
                prefs.getString("gpu_echec_detail", null)?.takeIf { it.isNotBlank() }?.let { det ->
                    appendLine("dernier échec du GPU : ${det.lineSequence().first()}")
                }
            }
        )
        // The last 80 lines of the server log are copied beside the status file.
        logger.write(
            "moteur-fin.log",
            tailLines(File(context.filesDir, "moteur.log"), 80)
        )
    }

    /** Consigne l'échec d'un chargement : journal, fichier d'échec et détail gardé pour le GPU. */
    private fun logLoadFailure(model: ModelEntry, usesGpu: Boolean, error: IllegalStateException, elapsedMs: Long) {
        // Same classification as in loadModelLocked. The header gives the duration in whole
        // seconds, truncated.
        val kind = when (error) {
            is CancellationException -> FailureKind.ANNULATION
            is EngineException -> error.kind
            else -> FailureKind.AUTRE
        }
        val context = logger.context
        val trace = tailLines(File(context.filesDir, "moteur.log"), 40)
        val header =
            "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)
                .format(Date(System.currentTimeMillis()))} · " +
                "${if (usesGpu) "GPU" else "processeur"} · ${kind.label} " +
                "(${error.javaClass.simpleName} : ${error.message}) · ${elapsedMs / 1000} s"
        logger.log(
            "échec ${model.id} gpu=$usesGpu cause=$kind durée=${elapsedMs} ms : " +
                "${error.javaClass.name} ${error.message}"
        )
        val report = buildString {
            append(header)
            append('\n')
            append("cache des noyaux OpenCL : ${logger.cacheBytes() / 1024L} Ko")
            append("\nfins du processus :omni :\n")
            append(
                runCatching {
                    // Takes at most 4 exit records of processes ending in :omni, out of the last
                    // 12 for this package. Any throw leaves this section empty.
                    context.getSystemService(ActivityManager::class.java)!!
                        .getHistoricalProcessExitReasons(context.packageName, 0, 12)
                        .filter { it.processName.endsWith(":omni") }
                        .take(4)
                        .joinToString("\n") { "${it.reason} ${it.description}" }
                }.getOrDefault("")
            )
            append("\n--- fin de moteur.log ---\n")
            append(trace)
            append('\n')
        }
        // The file name depends on the backend, so a processor failure never overwrites the GPU
        // report.
        logger.write(if (usesGpu) "gpu-echec.txt" else "processeur-echec.txt", report)
        // Only GPU failures keep a detail. It feeds the last-failure line of etat.txt and is
        // removed at construction if it mentions annulé.
        if (usesGpu) {
            // détail conservé dans les préférences pour l'état
            prefs.edit()
                .putString(
                    "gpu_echec_detail",
                    header + "\n" + tailLines(File(this.context.filesDir, "moteur.log"), 14)
                )
                .apply()
        }
    }

    fun warmUp() {
        warmupJob?.cancel()
        // Each call cancels the previous warm-up, and loadModel cancels it too, so a stored
        // warm-up job does not run alongside a load.
        warmupJob = scope.launch {
            client.warmUp()
        }
    }

    private var idleJob: Job? = null

    /**
     * Called when a user of the engine is done with it: the engine is stopped once it has stayed
     * unused for five minutes. Each call starts the wait again, a load stops it, and the stop waits
     * for the current user of the engine's mutex.
     */
    fun release() {
        idleJob?.cancel()
        idleJob = scope.launch {
            delay(5 * 60_000L)
            mutex.withLock { stopAndRelease() }
        }
    }

    fun getLoadedModels(): Map<String, SpeedRecord> {
        val out = buildList<Pair<String, SpeedRecord>> {
            // Reads every preference key of the form vitesse.<id>. Values that are not strings,
            // have fewer than two fields or a non-numeric speed are skipped, and an unknown
            // backend name becomes INCONNU. Example: 12.5;GPU;;900 gives tps 12.5, GPU, no prompt
            // speed and loadMs 900.
            prefs.all.forEach { (key, value) ->
                if (!key.startsWith("vitesse.")) return@forEach
                val data = value as? String ?: return@forEach
                val fields = data.split(';').takeIf { it.size >= 2 } ?: return@forEach
                val tps = fields[0].toDoubleOrNull() ?: return@forEach
                val backend = runCatching {
                    Backend.valueOf(fields[1])
                }.getOrDefault(Backend.INCONNU)
                add(
                    key.removePrefix("vitesse.") to SpeedRecord(
                        tps = tps,
                        backend = backend,
                        promptTps = fields.getOrNull(2)?.toDoubleOrNull(),
                        loadMs = fields.getOrNull(3)?.toLongOrNull()
                    )
                )
            }
        }
        return out.toMap()
    }

    companion object {
        fun newRandomToken(): String {
            // 24 bytes from SecureRandom are each written as two lowercase hex digits, giving 48
            // characters. %02x formats a negative Byte by its unsigned value, so every byte stays
            // two digits long.
            val bytes = ByteArray(24)
            SecureRandom().nextBytes(bytes)
            return bytes.joinToString("") { String.format("%02x", it) }
        }
    }
}
