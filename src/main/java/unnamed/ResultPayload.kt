/*
 * The body of a relay job's result upload (POST /dalvevio/resultat/<id>): while the upload is
 * written, it sends the job's rebuilt request to the local engine's /chat/completions, under the
 * loaded model's alias and key, and streams the engine's reply into the upload as it comes. The
 * engine call runs on the relay's long-poll client (no read timeout) and is kept in pendingCall.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink

class ResultPayload(
    private val relay: CommunityRelay,
    private val manager: ModelManager,
    private val body: JsonObject,
) : RequestBody() {
    override fun contentType(): MediaType = "text/event-stream".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        val model = manager.getFirstAvailable() ?: throw IOException("aucun modèle local")
        val endpoint = runBlocking { manager.engine.loadModel(model, false) }
        body.json.put("model", endpoint.model)
        val builder = RequestBuilder(6)
        builder.url(endpoint.baseUrl + "/chat/completions")
        endpoint.apiKey?.let { builder.header("Authorization", "Bearer $it") }
        builder.method("POST", body.toString().toRequestBody("application/json".toMediaType()))
        val call = HttpCall(relay.longPollClient, HttpRequest(builder))
        relay.pendingCall = call
        call.execute().use { resp ->
            if (!resp.successful) throw IOException("moteur local : HTTP " + resp.code)
            sink.writeAll(resp.response.body!!.source())
        }
    }
}
