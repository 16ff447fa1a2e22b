/*
 * The pairing server's JSON replies, written as raw HTTP responses on a client's socket.
 */
package unnamed

import java.io.OutputStream
import org.json.JSONObject

object PairReplies {
    /** The error body that the paired computer reads: {"erreur":{"code":…,"message":…}}. */
    @JvmStatic
    fun error(code: String, message: String): JSONObject =
        JSONObject().put("erreur", JSONObject().put("code", code).put("message", message))

    /** Writes the whole response: status line, JSON headers with the length, then the body. */
    @JvmStatic
    fun sendJson(stream: OutputStream, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        val reason = when (status) {
            200 -> "OK"
            400 -> "Bad Request"
            401 -> "Unauthorized"
            403 -> "Forbidden"
            404 -> "Not Found"
            503 -> "Service Unavailable"
            else -> "Error"
        }
        stream.write(("HTTP/1.1 $status $reason\r\nContent-Type: application/json; charset=utf-8\r\n" +
            "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray(Charsets.UTF_8))
        stream.write(bytes)
        stream.flush()
    }
}
