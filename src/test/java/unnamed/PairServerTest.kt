/*
 * Starts the ServeurPair service under Robolectric on a system-chosen port and talks to it through
 * raw TLS sockets, checking pairing by code, the bearer-token gate on the chat route, and that
 * route's first input checks. start() stores a pairing code in PairSession's preferences and
 * resets the shared ModelManager instance; stop() resets that instance again so no test inherits
 * another test's models. call() writes a single HTTP/1.1 POST and reads the reply until the stream
 * ends.
 */
package unnamed

import fr.dalvevio.android.pair.ServeurPair
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController

/** The LAN pairing server (ServeurPair, its connections, ModelChatStream's first checks) over TLS on a free port. */
@RunWith(RobolectricTestRunner::class)
class PairServerTest {
    private lateinit var service: ServiceController<ServeurPair>

    /** A computer that pins the server's key, as the pairing link's "cle" lets it. */
    private val pinned = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = throw UnsupportedOperationException()
        // The server is accepted when the leaf certificate's public key equals that of
        // PairSession.keyPair(); otherwise check throws and the handshake fails.
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            check(chain[0].publicKey == PairSession.keyPair().publicKey)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which call() reads back from the service's
        // server socket.
        System.setProperty("dalvevio.pair.port", "0")
        // Clearing the singleton makes ModelManager.getInstance build a fresh manager for this
        // test.
        ModelManager.instance = null
        service = Robolectric.buildService(ServeurPair::class.java).create()
        // The /pair calls in each test use this code: 482913 pairs, and the other code tried gets
        // 403.
        PairSession(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString("code", "482913").putLong("code_depuis", System.currentTimeMillis()).commit()
    }

    @After
    fun stop() {
        service.destroy()
        System.clearProperty("dalvevio.pair.port")
        ModelManager.instance = null
    }

    /** Sends one request and returns the status code and the body. */
    private fun call(path: String, body: String, token: String? = null): kotlin.Pair<Int, String> {
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(pinned), null) }
        (tls.socketFactory.createSocket("127.0.0.1", service.get().server.localPort) as SSLSocket).use { socket ->
            socket.soTimeout = 10_000
            val bytes = body.toByteArray()
            val auth = token?.let { "Authorization: Bearer $it\r\n" } ?: ""
            // No Connection header is sent, so the read below runs until the server closes the
            // socket; the 10 s socket timeout bounds that wait.
            socket.outputStream.write("POST $path HTTP/1.1\r\nHost: phone\r\n${auth}Content-Length: ${bytes.size}\r\n\r\n".toByteArray() + bytes)
            socket.outputStream.flush()
            val reply = socket.inputStream.readBytes().toString(Charsets.UTF_8)
            // The status is the token between the first two spaces of the status line; the body is
            // everything after the blank line that ends the headers.
            return kotlin.Pair(reply.substringAfter(' ').substringBefore(' ').toInt(), reply.substringAfter("\r\n\r\n"))
        }
    }

    @Test
    fun onlyTheLinksCodePairsAndItsTokenReachesTheChatRoute() {
        assertEquals(403, call("/pair", "{\"code\":\"000000\",\"nom\":\"PC\"}").first)
        val (code, paired) = call("/pair", "{\"code\":\"482913\",\"nom\":\"PC\"}")
        assertEquals(200, code)
        val token = JSONObject(paired).getString("jeton")
        // An unknown token gets 401 even though "{}" would otherwise reach the body checks.
        assertEquals(401, call("/v1/chat/completions", "{}", "autre").first)
        val (chat, answer) = call("/v1/chat/completions", "{\"messages\":[]}", token)
        // With no text model installed, the paired call gets past the token check and answers 503
        // with code MODELE_ABSENT.
        assertEquals(503, chat)
        assertEquals("MODELE_ABSENT", JSONObject(answer).getJSONObject("erreur").getString("code"))
    }

    @Test
    fun aChatWhoseForwardedKeysLackMessagesIsRefused() {
        val token = JSONObject(call("/pair", "{\"code\":\"482913\"}").second).getString("jeton")
        val manager = ModelManager.getInstance(RuntimeEnvironment.getApplication())
        // The file plus a text request gets the call past the MODELE_ABSENT check, so the next
        // call reaches body validation and gets 400.
        File(manager.modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))
        manager.setRoleLevel("fr.exemple.app", Role.TEXTE, DownloadLevel.LEGER)
        // "Messages" differs from the "messages" key only in case and does not count, so the call
        // is refused even though "model" and "prompt" are present.
        val (code, answer) = call("/v1/chat/completions", "{\"model\":\"x\",\"prompt\":\"Bonjour\",\"Messages\":[]}", token)
        assertEquals(400, code)
        assertEquals("messages attendu.", JSONObject(answer).getJSONObject("erreur").getString("message"))
        // A body that is not JSON is refused with a message containing "JSON attendu.".
        assertTrue(call("/v1/chat/completions", "pas du json", token).second.contains("JSON attendu."))
    }
}
