/*
 * What the service asks of a remote server (a RemoteServer): a chat completion streamed through the
 * shared model client with the server's stored key, which throws RemoteCallException as the client
 * maps the server's refusals; and a warm-up that asks the server to load its model ahead of a
 * request (Ollama-style: a generate call with no prompt), whose failure changes nothing.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The server's endpoint with its stored key. */
fun RemoteServer.settings(context: Context): ClientSettings =
    ClientSettings("$baseUrl/v1", ModelManager.getInstance(context).tokenStore.read(name), model, null, false)

suspend fun RemoteServer.generate(
    context: Context,
    messages: List<ChatMessage>,
    maxTokens: Int,
    measure: TokenUsage,
    onPart: (String) -> Unit,
) {
    val client = ModelManager.getInstance(context).modelClient
    withContext(Dispatchers.IO) {
        client.streamChat(settings(context), messages, maxTokens, measure, Callback { onPart(it) })
    }
}

@Suppress("UNUSED_PARAMETER")
suspend fun RemoteServer.prewarm(context: Context, app: AppClient) {
    val key = ModelManager.getInstance(context).tokenStore.read(name)
    val body = JSONObject().put("model", model).put("keep_alive", "10m").toString()
    val request = Request.Builder()
        .url("$baseUrl/api/generate")
        .post(body.toRequestBody("application/json".toMediaType()))
        .apply { if (key != null) header("Authorization", "Bearer $key") }
        .build()
    withContext(Dispatchers.IO) {
        runCatching { OkHttpClient().newCall(request).execute().close() }
    }
}
