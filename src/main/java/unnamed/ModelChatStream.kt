/*
 * Relays a chat request to the first ready local model and writes the reply to a raw output stream
 * as an HTTP response. streamChat checks that a model is available, then parses and filters the
 * body. Under the engine mutex it acquires an upstream endpoint, posts the filtered JSON and
 * copies the reply line by line, then releases the engine. A helper runs a block under a mutator
 * lock after registering the current job.
 */
package unnamed

import fr.dalvevio.android.pair.ServeurPair
import java.io.OutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Relaie une requête de chat vers le modèle prêt sur ce téléphone et renvoie sa réponse,
 * ligne par ligne, sous forme de réponse HTTP brute.
 */
internal class ModelChatStream(
    private val pair: ServeurPair,
    private val stream: OutputStream,
    private val body: String,
) {
    suspend fun streamChat() {
        val manager = ModelManager.getInstance(pair)
        val model = manager.getFirstAvailable()
        // Without a ready model, a 503 JSON error is written and the body is never parsed.
        if (model == null) {
            PairReplies.sendJson(stream, 503, PairReplies.error("MODELE_ABSENT", "Aucun mod\u00e8le pr\u00eat sur ce t\u00e9l\u00e9phone."))
            return
        }
        // Any exception thrown while parsing becomes null here, so malformed input yields a 400
        // instead of propagating.
        val json = runCatching { JsonObject(body) }.getOrNull()
        if (json == null) { PairReplies.sendJson(stream, 400, PairReplies.error("INVALIDE", "JSON attendu.")); return }
        // Seules les clés autorisées sont transmises au modèle.
        val forwarded = JsonObject()
        for (key in ServeurPair.FORWARDED_KEYS) {
            if (json.a.containsKey(key)) {
                forwarded.v(json.b(key), key)
            }
        }
        // This check runs after filtering, so messages must also be one of the forwarded keys or
        // every request is rejected.
        if (!forwarded.a.containsKey("messages")) { PairReplies.sendJson(stream, 400, PairReplies.error("INVALIDE", "messages attendu.")); return }
        try {
            manager.engine.mutex.withLock {
                val upstream = manager.engine.loadModel(model, false)
                forwarded.v(upstream.model, "model")
                // The value is clamped into 1..4096, so a request asking for 10000 tokens sends
                // 4096 and one asking for 0 sends 1.
                forwarded.v(forwarded.o("max_tokens", 512).coerceIn(1, 4096), "max_tokens")
                val request = Request.Builder()
                    .url(upstream.baseUrl + "/chat/completions")
                    .header("Authorization", "Bearer ${upstream.apiKey}")
                    .post(forwarded.toString().toRequestBody("application/json".toMediaType()))
                    .build()
                pair.httpClient.newCall(request).execute().use {
                    val type = it.header("Content-Type") ?: "application/json"
                    // The headers are written by hand because the output is a bare stream. The
                    // upstream status code is kept, and its Content-Type is reused with JSON as
                    // the fallback.
                    stream.write(("HTTP/1.1 ${it.code} OK\r\nContent-Type: $type\r\n" +
                        "Cache-Control: no-cache\r\nConnection: close\r\n" +
                        "X-Dalvevio-Appareil: Orvane\r\nX-Dalvevio-Modele: ${model.id}\r\n\r\n").toByteArray(Charsets.UTF_8))
                    stream.flush()
                    // Each line is flushed as soon as it is read, so streamed chunks reach the
                    // client before the whole reply is done.
                    val source = it.body!!.charStream().buffered()
                    while (true) {
                        val line = source.readLine() ?: break
                        // Le nom du modèle distant est remplacé par celui du modèle local.
                        stream.write((line.replace(upstream.model, model.id) + "\n").toByteArray(Charsets.UTF_8))
                        stream.flush()
                    }
                }
            }
        } finally {
            // This runs after the lock is released, and also when acquiring the endpoint or making
            // the call throws.
            manager.engine.release()
        }
    }
}

/**
 * Enregistre un mutateur pour le job courant, puis exécute [block] sur [receiver] sous le verrou
 * et retire ce mutateur ensuite.
 */
internal suspend fun runExclusiveMutation(
    priority: MutatePriority,
    mutatorMutex: MutatorLock,
    block: suspend Any.() -> Any?,
    receiver: Any,
): Any? = coroutineScope {
    val mutator = Mutator(priority, coroutineContext[Job]!!)
    mutatorMutex.a(mutator)
    // The block's value becomes the function's result, and the finally step runs even if the block
    // throws or is cancelled.
    mutatorMutex.b.withLock {
        try {
            receiver.block()
        } finally {
            mutatorMutex.a.compareAndSet(mutator, null)
        }
    }
}
