/*
 * Bound Android service that runs AI requests for client apps, checks each caller's access and
 * daily quota, and streams results back through IRappel callbacks. onCreate fetches the shared
 * managers, which every request path needs before it can serve anything. For chat, execute either
 * replays a disk-cached answer or hands a local and a remote attempt to noyau's router, holding an
 * estimated quota reservation meanwhile. Transcription and speech synthesis run only on the local
 * engine under its mutex. Shared state is the reservation map, guarded by its own lock, plus
 * per-origin prewarm timestamps and per-request jobs used for cancellation.
 */
package fr.dalvevio.android.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.ParcelFileDescriptor
import fr.dalvevio.client.IRappel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import unnamed.AccessGrant
import unnamed.AppClient
import unnamed.CachedResponse
import unnamed.Callback
import unnamed.ChatMessage
import unnamed.ExecutionMode
import unnamed.GitHubSessionManager
import unnamed.AccessRegistry
import unnamed.JsonArray
import unnamed.JsonObject
import unnamed.KeyMessage
import unnamed.DalvevioBinder
import unnamed.JournalStore
import unnamed.LocalModelClient
import unnamed.DownloadLevel
import unnamed.ModelManager
import unnamed.generate
import unnamed.prewarm
import unnamed.ModelState
import unnamed.ProfileInstallHelper
import unnamed.Role
import unnamed.RequestStats
import unnamed.ResponseCache
import unnamed.ResponseCacheKeys
import unnamed.ConsumptionOrigin
import unnamed.RoutingRequest
import unnamed.ServiceError
import unnamed.RateLimiter
import unnamed.TokenUsage
import unnamed.UsageRecord
import unnamed.UsageJournal
import unnamed.CommunityRelay
import unnamed.usageSince
import unnamed.usedOn
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.LocalDate
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * DALVEVIO — le service : exécute les demandes d'IA des apps clientes
 * (chat, transcription, synthèse vocale) et répond par [IRappel].
 */
class DalvevioService : Service() {
    /**
     * Assigned in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException, so requireAccess, prewarm and execute depend on
     * onCreate having run.
     */
    lateinit var noyau: ModelManager
    lateinit var acces: AccessRegistry
    lateinit var gitHubSession: GitHubSessionManager

    @JvmField @Volatile
    var accountCache: Pair<Long, JsonObject?>? = null

    @JvmField val rateLimiter = RateLimiter()

    /** Journal d'usage (consommation par app et par jour). */
    val usage by lazy { UsageJournal.getInstance(this) }
    val fileCache by lazy { ResponseCache(this) }

    val journal by lazy { JournalStore.getInstance(this) }

    /** Dernier déclenchement (ms) par origine — au plus un toutes les 10 min. */
    val lastPrewarm = ConcurrentHashMap<ConsumptionOrigin, Long>()

    /** Unités de quota réservées par app pendant les demandes en cours. */
    val reserved = HashMap<String, Long>()
    /**
     * SupervisorJob keeps one failed background task (prewarm, sync, setup) from cancelling its
     * siblings; onDestroy cancels the whole scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Tâches en cours par identifiant de demande (annulation). */
    @JvmField val cancelTokens = ConcurrentHashMap<String, Job>()

    val binder = DalvevioBinder(this)

    val relay by lazy { CommunityRelay(this) }

    /**
     * Resolves the caller from Binder.getCallingUid, so it has to run on the thread serving the
     * incoming binder call. An unknown uid, or any status other than ordinal 0, ends in a
     * SecurityException via refuse, with codes matching the pending, refused and not-yet-requested
     * messages.
     */
    fun requireAccess(): AppClient {
        val client = acces.forUid(Binder.getCallingUid())
            ?: refuse("ACCES_REQUIS", "App inconnue de Android.")
        return when (client.grant.status.ordinal) {
            0 -> client
            1 -> refuse("ACCES_EN_ATTENTE", "Demande d'accès en attente : ouvre Dalvevio pour l'accepter.")
            2 -> refuse(
                "ACCES_REFUSE",
                "L'accès à Dalvevio est refusé pour cette app (modifiable dans Dalvevio, onglet Apps).",
            )
            3 -> refuse(
                "ACCES_REQUIS",
                "Cette app n'a pas encore accès à Dalvevio : demande l'accès (écran de Dalvevio).",
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Vrai si l'IA est permise à l'app et que sa limite du jour n'est pas atteinte (0 = sans limite). */
    fun withinQuota(app: String, grant: AccessGrant): Boolean {
        if (grant.remoteAllowed) {
            val journal = usage.state.value
            val today = LocalDate.now()
            val limit = grant.dailyLimit
            // A limit of 0 or less means unlimited; otherwise today's recorded usage must be
            // strictly below it. With limit 1000, 999 used passes and 1000 used fails.
            // Reservations in flight are not counted here, unlike in reserve.
            if (limit <= 0L || usedOn(journal, app, today) < limit) {
                return true
            }
        }
        return false
    }

    /**
     * Gives back units taken by reserve. When the remainder reaches zero or goes negative the
     * entry is dropped, so the map only holds positive totals.
     */
    fun releaseReservation(app: String, amount: Long) {
        synchronized(reserved) {
            val left = (reserved[app] ?: 0L) - amount
            if (left > 0L) {
                reserved[app] = left
            } else {
                reserved.remove(app)
            }
        }
    }

    /** Pré-chauffe les modèles distants que l'app a utilisés sur les 7 derniers jours (ou tous si [force]). */
    fun prewarm(app: AppClient, force: Boolean) {
        // Apps without AI permission or past their daily limit get no prewarm at all.
        if (!withinQuota(app.id, app.grant)) return
        val journal = usage.state.value
        // Today minus six days spans seven calendar days, today included.
        val since = LocalDate.now().minusDays(6L)
        val recent = usageSince(journal, since)[app.id] ?: emptyMap()
        // Only the text and vision roles are considered. A role is prewarmed only when a remote
        // model exists, reports itself available and noyau accepts serving the role with cloud
        // allowed.
        for (role in listOf(Role.TEXTE, Role.VISION)) {
            val remote = ProfileInstallHelper.serverForRole(role)
                ?.takeIf { it.isEnabled() && noyau.isRoleEnabled(role, true) }
                ?: continue
            if (force || recent.containsKey(remote.origin)) {
                val now = System.currentTimeMillis()
                // Check and update share one lock, so of several callers for the same origin only
                // one sees due within each 600000 ms window. For example, a call at t=0 launches,
                // one at t=300000 is skipped and one at t=600000 launches again.
                val due = synchronized(lastPrewarm) {
                    val last = lastPrewarm[remote.origin] ?: 0L
                    val elapsed = now - last >= 600000L
                    if (elapsed) {
                        lastPrewarm[remote.origin] = now
                    }
                    elapsed
                }
                if (due) {
                    // Runs in the background so the caller returns at once; a failure stays inside
                    // the supervisor scope.
                    scope.launch(Dispatchers.IO) { remote.prewarm(this@DalvevioService, app) }
                }
            }
        }
    }

    /** Réserve [amount] unités si l'usage du jour, les réservations en cours et [amount] tiennent dans [limit]. */
    fun reserve(limit: Long, amount: Long, app: String): Boolean {
        // The sum check and the increment sit in one synchronized block, so two concurrent
        // requests cannot both pass on the same headroom. With limit 2000, 500 used and 1412
        // asked, the first gets 1912 ≤ 2000 and reserves. The second sees 500 + 1412 + 1412 > 2000
        // and is refused.
        synchronized(reserved) {
            val used = usedOn(usage.state.value, app, LocalDate.now())
            if (used + (reserved[app] ?: 0L) + amount > limit) {
                return false
            }
            reserved[app] = (reserved[app] ?: 0L) + amount
            return true
        }
    }

    /**
     * Runs one request end to end and reports success through rappel.fin. Invalid input is
     * signalled by throwing ServiceError and cancellation by throwing CancellationException, both
     * propagating to the caller.
     */
    suspend fun execute(
        app: String,
        cloudAllowed: Boolean,
        limit: Long,
        request: JsonObject,
        files: ArrayList<File>,
        requestId: String,
        rappel: IRappel,
        stats: RequestStats,
    ) {
        // Null when no job was registered for this id; the cancellation checks below are then
        // skipped.
        val cancelToken = cancelTokens[requestId]
        val type = request.optString("type", "chat")
        // Unknown enum names in role, niveau or execution become ServiceError INVALIDE instead of
        // escaping as IllegalArgumentException.
        val role = runCatching { Role.valueOf(request.optString("role", "TEXTE")) }
            .getOrElse { throw ServiceError("INVALIDE", "rôle inconnu") }
        val level = runCatching { DownloadLevel.valueOf(request.optString("niveau", "LEGER")) }
            .getOrElse { throw ServiceError("INVALIDE", "niveau inconnu") }
        val mode = runCatching { ExecutionMode.valueOf(request.optString("execution", "AUTO")) }
            .getOrElse { throw ServiceError("INVALIDE", "exécution inconnue") }
        val confidential = request.optBoolean("confidentiel", false)
        val start = System.currentTimeMillis()
        val model = noyau.selectModel(app, role, level)
        // Snapshot of the download state, used both for routing and for choosing between
        // EN_TELECHARGEMENT and MODELE_ABSENT.
        val downloads = noyau.sharedState.value as ModelState

        // Everything except transcrire and parler enters the chat path, which then rejects every
        // type other than chat.
        if (type != "transcrire" && type != "parler") {
            if (type != "chat") {
                throw ServiceError("INVALIDE", "type de demande inconnu : $type")
            }
            val messagesJson = request.optJSONArray("messages") ?: JsonArray()
            // Each media entry is an index into files, and the file is read fully into memory; an
            // index outside files throws IndexOutOfBoundsException.
            val messages = (0 until messagesJson.length()).map { index ->
                val entry = messagesJson.getJSONObject(index)
                val medias = entry.optJSONArray("medias") ?: JsonArray()
                ChatMessage(
                    entry.getString("role"),
                    entry.optString("texte", ""),
                    (0 until medias.length()).map { files[medias.getInt(it)].readBytes() },
                )
            }
            // Estimation : ~3 caractères par jeton, 600 jetons par média.
            val textTokens = messages.sumOf { it.content.length } / 3
            val mediaCount = messages.sumOf { it.images.size }
            // Example: two messages of 600 and 300 characters plus one image give 900 / 3 + 600 =
            // 900 estimated input tokens.
            val estimatedInput = mediaCount * 600 + textTokens
            // Clamped so generation and reservation never use fewer than 1 or more than 4096
            // output tokens; the default is 512.
            val maxTokens = request.optInt("maxJetons", 512).coerceIn(1, 4096)
            val remote = ProfileInstallHelper.serverForRole(role)?.takeIf { it.isEnabled() }

            // Clé de cache : SHA-256 du JSON canonique, seulement pour les demandes texte non confidentielles.
            val cacheKey: String? = if (confidential || messages.any { it.images.isNotEmpty() }) {
                null
            } else run {
                // The variant folds role, level, mode, local model, remote origin and cloud
                // permission into the key. The same messages under any other combination therefore
                // never share an entry.
                val variant = "$role|$level|$mode|${model?.id ?: "-"}|${remote?.origin ?: "-"}|$cloudAllowed"
                val requestKeys = request.keys().asSequence().toSet()
                val keyMessages = messages.map { KeyMessage(it.role, it.content) }
                // A request key outside cacheableKeys disables caching for the request; a blank
                // app or an empty message list disables it too.
                if (app.isBlank() || keyMessages.isEmpty() ||
                    !ResponseCacheKeys.cacheableKeys.containsAll(requestKeys)
                ) {
                    return@run null
                }
                val array = JsonArray()
                for (message in keyMessages) {
                    // A single role other than system, user or assistant disables caching for the
                    // whole request.
                    if (message.role !in setOf("system", "user", "assistant")) {
                        return@run null
                    }
                    val entry = JsonObject()
                    entry.v(message.role, "role")
                    // Trailing whitespace is trimmed, so texts differing only in trailing spaces
                    // or newlines produce the same key.
                    entry.v(message.text.trimEnd(), "content")
                    array.put(entry)
                }
                val body = JsonObject()
                body.v(app, "app")
                body.v(variant, "v")
                body.v(array, "messages")
                body.v(maxTokens, "max_tokens")
                val canonical = StringBuilder()
                // The SHA-256 digest is then written as 64 lowercase hex characters, two per byte.
                ResponseCacheKeys.appendCanonical(body, canonical)
                MessageDigest.getInstance("SHA-256")
                    .digest(canonical.toString().toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
            }

            if (cacheKey != null) {
                val cached: CachedResponse? = synchronized(fileCache) {
                    // The file is looked up only when the key matches fileCache.keyFormat, so a key is
                    // never used as a file name unless it has that shape. A missing file is a
                    // miss.
                    val file = (if (fileCache.keyFormat.matches(cacheKey)) File(fileCache.dir, cacheKey) else null)
                        ?.takeIf { it.isFile }
                        ?: return@synchronized null
                    runCatching {
                        val bytes = file.readBytes()
                        // 8 premiers octets : échéance de l'entrée, puis le JSON.
                        if (ByteBuffer.wrap(bytes, 0, 8).long <= fileCache.clock()) {
                            file.delete()
                            return@synchronized null
                        }
                        val entry = JsonObject(String(bytes, 8, bytes.size - 8, Charsets.UTF_8))
                        CachedResponse(
                            entry.getString("t"),
                            entry.optLong("e", 0L),
                            entry.optLong("s", 0L),
                            entry.optString("o", ""),
                        )
                    }.getOrElse {
                        // Any read or parse failure, including a file shorter than 8 bytes,
                        // deletes the entry so it is not read again.
                        file.delete()
                        null
                    }
                }
                if (cached != null) {
                    // An origin name that ConsumptionOrigin no longer has falls back to LOCAL.
                    val origin = runCatching { ConsumptionOrigin.valueOf(cached.origin) }
                        .getOrDefault(ConsumptionOrigin.LOCAL)
                    // Rejoue la réponse par morceaux de 24 points de code.
                    val chunks = ArrayList<String>()
                    var index = 0
                    while (index < cached.text.length) {
                        // Advancing by code points keeps surrogate pairs whole. A 50-code-point
                        // answer replays as 24, 24 and 2.
                        val end = cached.text.offsetByCodePoints(
                            index,
                            minOf(24, cached.text.codePointCount(index, cached.text.length)),
                        )
                        chunks.add(cached.text.substring(index, end))
                        index = end
                    }
                    for (chunk in chunks) {
                        // Cancellation is checked before each chunk, so a cancelled replay stops
                        // between chunks.
                        if (cancelToken != null && !cancelToken.isActive) {
                            throw CancellationException("annulée")
                        }
                        rappel.morceau(requestId, chunk)
                    }
                    // Hits go through recordCached and report zero tokens, keeping them apart from
                    // real generations in usage and stats.
                    usage.recordCached(app, origin)
                    stats.origin = origin
                    stats.inputTokens = 0L
                    stats.outputTokens = 0L
                    stats.estimated = false
                    stats.level = if (origin == ConsumptionOrigin.LOCAL) model?.level else null
                    val response = JsonObject()
                    response.v(origin.name, "origine")
                    response.put("repli", false)
                    response.put("cache", true)
                    // Both timings measure the same short span, since the whole answer was
                    // replayed before this point.
                    response.v(System.currentTimeMillis() - start, "premierJetonMs")
                    response.v(System.currentTimeMillis() - start, "totalMs")
                    response.v(cached.text, "texte")
                    response.v(0, "jetonsEntree")
                    response.v(0, "jetonsSortie")
                    response.put("jetonsEstimes", false)
                    response.v(
                        (if (origin == ConsumptionOrigin.LOCAL) model?.level?.name else null) ?: "",
                        "niveau",
                    )
                    // The model name is reported only for local answers; other origins report
                    // serveur.
                    response.v(if (origin == ConsumptionOrigin.LOCAL) model?.id ?: "" else "serveur", "modele")
                    rappel.fin(requestId, response.toString())
                    return
                }
            }

            // The reservation is estimated input plus the output cap, e.g. 900 + 512 = 1412 units.
            // It is 0 when the app has no limit.
            val reservation = if (limit > 0L) estimatedInput.toLong() + maxTokens else 0L
            // A refused reservation does not fail the request. It only sets cloudReserved to
            // false, which is passed to noyau.canServe below; with no limit, cloudAllowed alone
            // decides.
            val cloudReserved = cloudAllowed && (reservation == 0L || reserve(limit, reservation, app))
            try {
                val policy = RoutingRequest(
                    mode,
                    confidential,
                    model != null,
                    downloads.progress != null,
                    level,
                    model?.level,
                    estimatedInput,
                    remote?.origin,
                    noyau.isRoleEnabled(role, cloudReserved),
                )
                var firstTokenMs = -1L
                val output = StringBuilder()
                // Both attempts stream through this callback. It aborts on cancellation, stamps
                // the time to the first chunk once, accumulates the text and forwards it to the
                // client.
                val onChunk: (String) -> Unit = { chunk ->
                    if (cancelToken != null && !cancelToken.isActive) {
                        throw CancellationException("annulée")
                    }
                    if (firstTokenMs < 0L) {
                        firstTokenMs = System.currentTimeMillis() - start
                    }
                    output.append(chunk)
                    rappel.morceau(requestId, chunk)
                }
                // Input size is recomputed with the same rule as estimatedInput: characters / 3
                // plus 600 per media.
                val chars = messages.sumOf { it.content.length }
                val media = messages.sumOf { it.images.size }

                // Enveloppe une tentative : renseigne les statistiques et consigne l'usage.
                fun counted(
                    origin: ConsumptionOrigin,
                    attempt: suspend (TokenUsage, (String) -> Unit) -> Unit,
                ): suspend ((String) -> Unit) -> Unit = { onPart ->
                    val measure = TokenUsage()
                    var outputChars = 0L
                    try {
                        attempt(measure) { part ->
                            outputChars += part.length
                            onPart(part)
                        }
                    } finally {
                        if (outputChars > 0L || measure.isReported()) {
                            val measured = measure.isReported()
                            stats.origin = origin
                            stats.inputTokens = if (measured) measure.inputTokens else (chars / 3 + media * 600).toLong()
                            stats.outputTokens = if (measured) measure.outputTokens else (outputChars + 2) / 3
                            stats.estimated = !measured
                            stats.level = if (origin == ConsumptionOrigin.LOCAL) model?.level else null
                            usage.record(app, origin, UsageRecord(stats.inputTokens, stats.outputTokens, !measured), 1)
                        }
                    }
                }

                // counted writes stats and records one usage entry once the wrapped attempt ends,
                // also when it fails after streaming or measuring something. Counts the model
                // reported are used as they are; otherwise output tokens are characters / 3 rounded
                // up, so 1500 characters count as 500.
                val localAttempt = counted(ConsumptionOrigin.LOCAL) { measure, onPart ->
                    try { noyau.engine.mutex.withLock {
                        val loaded = noyau.engine.loadModel(checkNotNull(model), false)
                        noyau.generator.streamChat(loaded, messages, maxTokens, measure, Callback { onPart(it) })
                    } } finally { noyau.engine.release() }
                }
                // Without a remote model the origin defaults to IA_PROD, and checkNotNull throws
                // IllegalStateException if this attempt is ever run.
                val remoteOrigin = remote?.origin ?: ConsumptionOrigin.IA_PROD
                val remoteAttempt = counted(remoteOrigin) { measure, onPart ->
                    checkNotNull(remote).generate(this@DalvevioService, messages, maxTokens, measure, onPart)
                }
                // The router receives the policy, both attempts and the chunk callback. Its result
                // supplies the origin and fallback flag reported below.
                val result = noyau.router.dispatch(policy, localAttempt, remoteAttempt, onChunk)

                // Only non-blank outputs of at most 65536 characters are stored. runCatching
                // discards a failing write, so it cannot fail a request whose answer was already
                // streamed.
                if (cacheKey != null && !output.isBlank() && output.length <= 65536) {
                    runCatching {
                        fileCache.put(
                            cacheKey,
                            CachedResponse(output.toString(), stats.inputTokens, stats.outputTokens, result.origin.name),
                        )
                    }
                }
                val response = JsonObject()
                response.v(result.origin.name, "origine")
                response.put("repli", result.fallback)
                // Stays -1 when no chunk arrived.
                response.v(firstTokenMs, "premierJetonMs")
                response.v(System.currentTimeMillis() - start, "totalMs")
                response.v(output.toString(), "texte")
                response.put("jetonsEntree", stats.inputTokens)
                response.put("jetonsSortie", stats.outputTokens)
                response.put("jetonsEstimes", stats.estimated)
                response.v(
                    (if (result.origin == ConsumptionOrigin.LOCAL) model?.level?.name else null) ?: "",
                    "niveau",
                )
                response.v(if (result.origin == ConsumptionOrigin.LOCAL) model?.id ?: "" else "serveur", "modele")
                rappel.fin(requestId, response.toString())
            } finally {
                // Runs on success, error and cancellation alike, and releases only units that
                // reserve actually granted.
                if (cloudReserved && reservation > 0L) {
                    releaseReservation(app, reservation)
                }
            }
            return
        }

        // Transcription et synthèse vocale : uniquement en local.
        if (model == null) {
            // A download in progress gives EN_TELECHARGEMENT; otherwise the code is MODELE_ABSENT.
            val code = if (downloads.progress != null) "EN_TELECHARGEMENT" else "MODELE_ABSENT"
            throw ServiceError(code, "Aucun modèle local prêt.")
        }
        // The engine mutex serialises loading and using the local model with other users of the
        // same engine. The engine is released once the lock is, also when the work fails.
        val response = try { noyau.engine.mutex.withLock {
            val loaded = noyau.engine.loadModel(model, false)
            if (type == "transcrire") {
                // Only the first attached file is transcribed; with no file the request fails with
                // INVALIDE.
                val audio = files.firstOrNull()
                    ?: throw ServiceError("INVALIDE", "Fichier audio manquant.")
                val json = JsonObject()
                json.v(LocalModelClient.transcribe(noyau.speech, loaded, audio), "texte")
                json
            } else {
                val wav = noyau.speech.synthesizeSpeech(
                    loaded,
                    request.optString("texte", ""),
                    request.optString("voix", "female"),
                )
                // The WAV goes to a temporary file in cacheDir so it can be handed over as a
                // read-only descriptor. use closes the descriptor once rappel.audio returns, and
                // the file is deleted afterwards, also when rappel.audio throws.
                val file = File.createTempFile("voix", ".wav", cacheDir)
                try {
                    FileOutputStream(file).use { it.write(wav) }
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use {
                        rappel.audio(requestId, it)
                    }
                } finally {
                    file.delete()
                }
                JsonObject()
            }
        } } finally { noyau.engine.release() }
        // Reached only on success; an exception inside the block skips the usage entry and fin.
        usage.record(app, ConsumptionOrigin.LOCAL, null, 1)
        stats.origin = ConsumptionOrigin.LOCAL
        stats.level = model.level
        response.v("LOCAL", "origine")
        response.put("repli", false)
        response.put("totalMs", System.currentTimeMillis() - start)
        response.v(model.level.name, "niveau")
        response.v(model.id, "modele")
        rappel.fin(requestId, response.toString())
    }

    /**
     * Every client receives the single binder created with the service.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Managers are assigned first, before anything else can use them. sync and setup then run
        // on scope without blocking creation.
        noyau = ModelManager.getInstance(this)
        acces = AccessRegistry.getInstance(this)
        gitHubSession = GitHubSessionManager.provider.get(this)
        scope.launch { gitHubSession.refresh(false) }
        scope.launch { EnConfiguration.preparer(this@DalvevioService) }
    }

    override fun onDestroy() {
        // Cancelling the scope stops pending prewarm, sync and setup coroutines.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * typesPris holds the same type strings execute dispatches on. refuse never returns: it throws
     * a SecurityException whose message is DALVEVIO:code:message, which lets requireAccess use it as
     * a when branch.
     */
    companion object {
        /** Types de demande pris en charge. */
        @JvmField
        val typesPris = setOf("chat", "transcrire", "parler")

        @JvmStatic
        fun refuse(code: String, message: String): Nothing {
            throw SecurityException("DALVEVIO:$code:$message")
        }
    }
}
