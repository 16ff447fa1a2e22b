/*
 * Produces a chat answer, either over HTTP or from a local model, and streams partial text into
 * raw.value. It returns the full text followed by a footer with the origin and timings. The relay
 * path makes sure a session exists, registering when it is missing. It then posts a streaming
 * chat-completions request and appends the delta content of each data line. The local path loads
 * the model under the engine lock, generates up to 256 tokens, then records token usage, which is
 * estimated when no counts are reported.
 */
package unnamed

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Answers the prompt held in [promptState] with the model [modelId]: through the community relay
 * when it is "communaute", otherwise with a local model. [raw] follows the text as it arrives.
 */
internal suspend fun CoroutineScope.chatStream(
    modelId: String,
    relay: CommunityRelay,
    startedAt: Long,
    models: ModelManager,
    promptState: MutableValue,
    raw: MutableValue,
): String {
    if (modelId == "communaute") {

        val prompt = promptState.value as String

        // When the feature is disabled or the device is offline, control falls through to the
        // error below, and the local model is never tried.
        if (relay.isSecure() && isConnected(relay.appContext)) {

            var session = relay.sessionStore.get("session_communaute")

            if (session == null) {

                // After a successful register the session is read again from the store; a failed
                // one throws lastError, or a default message when that is null.
                if (relay.loginWithGithub()) {
                    session = relay.sessionStore.get("session_communaute")!!
                } else {
                    throw IllegalStateException(relay.lastError ?: "Inscription au relais impossible.")
                }

            }

            val body = JsonObject().apply {

                set(
                    JsonArray().apply {

                        put(
                            JsonObject().apply {
                                set("user", "role")
                                set(prompt, "content")
                            }
                        )

                    }, "messages")

                set(256, "max_tokens")
                setFlag("stream", true)

            }

            val payload = body.toString()

            val builder = relay.httpClient.newBuilder()
            builder.timeout(120L, TimeUnit.SECONDS)
            val client = HttpClient(builder)

            val requestBuilder = RequestBuilder().apply {

                url(relay.baseUrl + "/v1/chat/completions")
                header("Authorization", "Bearer $session")
                method("POST", createBody(payload, CommunityRelay.JSON_MEDIA_TYPE))

            }

            val resp = HttpCall(client, HttpRequest(requestBuilder)).execute()

            var fromServer = false
            var fromCache = false

            val text = resp.use { response ->

                if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 clears the stored session, so the next call registers again.
                    relay.sessionStore.setSession(null)
                    throw IllegalStateException("Session expirée : réessaie.")
                }

                if (response.code != HttpURLConnection.HTTP_OK) {

                    // For any other non-200 code, the message comes from the erreur.message field
                    // of the JSON body, or falls back to the HTTP code when the body cannot be
                    // parsed that way.
                    throw IllegalStateException(runCatching {

                        JsonObject(response.body.string()).getObject("erreur").getString("message")

                        }.getOrNull() ?: ("Relais : HTTP " + response.code))
                }

                val collected = StringBuilder()

                val reader = response.body.charStream().buffered()

                while (true) {

                    val line = reader.readLine() ?: break

                    // Only lines starting with "data: {" are parsed; a chunk that fails to parse
                    // gives an empty piece and is ignored.
                    if (line.startsWith("data: {")) {

                        val piece = runCatching {
                            JsonObject(line.substring("data: ".length))
                                .optArray("choices")
                                ?.optObjectAt(0)?.optObject("delta")
                                ?.optString("content", "")
                        }.getOrNull() ?: ""

                        if (piece.isNotEmpty()) {
                            collected.append(piece)
                            // raw gets the whole text so far on each piece, not only the new
                            // delta.
                            raw.value = collected.toString()
                        }

                    }

                }

                val result = collected.toString()
                // For any other header value both flags stay false, and the origin is reported as
                // another phone.
                fromServer = response.headers.get("X-Dalvevio-Origine") == "DALVEVIO"
                fromCache = response.headers.get("X-Dalvevio-Origine") == "cache"
                result

            }

            val origin = if (fromCache) {
                "Réponse déjà calculée (cache de la communauté)"
            } else {
                "Répondu par " + (if (fromServer) "un serveur Nexa" else "un autre téléphone de la communauté")
            }

            // Counted from startedAt, so the total includes registration and network time.
            val total = System.currentTimeMillis() - startedAt

            return buildString {
                append( text )
                append( "\n\n$origin · total $total ms")
            }

        }
        error("Communauté Nexa éteinte.")
    }

    // Throws when no catalog model has this id.
    val job = models.catalogue.entries.first { it.id == modelId }


    val answer = StringBuilder()

    val data = TokenUsage()
    var reloaded = false

    val engine = models.engine
    val lock = engine.mutex

    lock.lock()

    // The lock covers both loading and generation, so the loaded model cannot change between them
    // for callers that share the lock; generate returns the first-token time shown in the footer.
    val firstToken = try {
        // Compared before load, so it tells whether this call had to switch models and adds the
        // load time to the footer.
        reloaded = engine.loadedModelId != job.id
        val handle = engine.loadModel(job, false)
        models.generator.streamChat(
            handle,
            listOf(ChatMessage(promptState.value as String)),
            256,
            data,
            TokenAppender(answer, raw)
        )
    } finally {
        lock.unlock()
    }

    val stats = UsageJournal.getInstance(models.context)
    val source = ConsumptionOrigin.LOCAL

    // without reported counts, tokens are estimated at three characters each
    val usage = if (data.isReported()) {
        UsageRecord(data.inputTokens, data.outputTokens, false)
    } else {
        val length = (promptState.value as String).length
        val length1 = answer.length
        // A 10-character prompt gives 3 input tokens, while an 8-character answer gives (8+2)/3 =
        // 3 output tokens, so output is rounded up.
        UsageRecord(length / 3L, (length1 + 2) / 3L, true)
    }

    stats.record("fr.dalvevio.android", source, usage, 1)

    models.engine.release()

    val label = describe(job.level)
    // Token counts appear in the footer only when they were reported.
    val tokens = if (data.isReported()) {
        "${data.inputTokens} jetons en entrée, ${data.outputTokens} en sortie · "
    } else {
        ""
    }
    val total = System.currentTimeMillis() - startedAt
    val loading = if (reloaded) " · chargement ${models.engine.loadDurationMs} ms" else ""

    return "$answer\n\nLFM3 $label · ${tokens}1er jeton $firstToken ms · total $total ms$loading"

}
