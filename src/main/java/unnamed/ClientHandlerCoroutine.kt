/*
 * Serves one connection of the pairing server: reads one HTTP request, answers it, then closes the
 * socket and gives back the server's permit. POST /pair {"code","nom"} pairs a computer with the
 * link's code and answers {"id","jeton"}; POST /v1/chat/completions with "Authorization: Bearer
 * <jeton>" relays a paired computer's chat to the local model (ModelChatStream). The route names
 * are not known: these are the plainest, OpenAI-style for the chat.
 */
package unnamed

import fr.dalvevio.android.pair.ServeurPair
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import javax.net.ssl.SSLSocket
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** The compiled lambda's completion and kind are kept in its constructor; 4 is the client's. */
class ClientHandlerCoroutine(
    private val pair: ServeurPair,
    private val socket: SSLSocket,
    private val session: PairSession,
    completion: Continuation<Any?>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            socket.use { serve(it) }
        } finally {
            pair.limiter.release()
        }
    }

    private suspend fun serve(socket: SSLSocket) {
        val input = BufferedInputStream(socket.getInputStream())
        val out = socket.getOutputStream()
        val head = readLine(input)?.split(' ') ?: return
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val length = headers["content-length"]?.toIntOrNull() ?: 0
        val body = ByteArray(length).also { DataInputStream(input).readFully(it) }.toString(Charsets.UTF_8)
        val route = if (head.size >= 2) head[0] + " " + head[1] else ""
        when (route) {
            "POST /pair" -> {
                val request = runCatching { JSONObject(body) }.getOrNull()
                val entry = request?.let { session.pair(it.optString("code"), it.optString("nom", "Ordinateur")) }
                if (entry == null) {
                    PairReplies.sendJson(out, HttpURLConnection.HTTP_FORBIDDEN, PairReplies.error("CODE_INVALIDE", "Code de jumelage invalide ou expiré."))
                } else {
                    PairReplies.sendJson(out, HttpURLConnection.HTTP_OK, JSONObject().put("id", entry.id).put("jeton", entry.token))
                }
            }
            "POST /v1/chat/completions" -> {
                val token = headers["authorization"]?.removePrefix("Bearer ")
                if (token == null || session.find(token) == null) {
                    PairReplies.sendJson(out, HttpURLConnection.HTTP_UNAUTHORIZED, PairReplies.error("NON_JUMELE", "Cet ordinateur n'est pas jumelé."))
                } else {
                    ModelChatStream(pair, out, body).streamChat()
                }
            }
            else -> PairReplies.sendJson(out, HttpURLConnection.HTTP_NOT_FOUND, PairReplies.error("INCONNU", "Route inconnue."))
        }
    }

    /** One header line in ISO-8859-1 without its CRLF, or null at the end of the stream. */
    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return if (line.size() == 0) null else line.toString(Charsets.ISO_8859_1.name())
            if (b == '\n'.code) return line.toString(Charsets.ISO_8859_1.name()).removeSuffix("\r")
            line.write(b)
        }
    }
}
