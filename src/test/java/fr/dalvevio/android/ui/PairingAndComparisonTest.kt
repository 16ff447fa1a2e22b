package fr.dalvevio.android.ui

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.sun.net.httpserver.HttpServer
import android.widget.TextView
import fr.dalvevio.android.moteur.MoteurNatif
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Base64
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppSingletons
import unnamed.LevelDownloader
import unnamed.ModelFileHost
import unnamed.ModelManager
import unnamed.PairSession

/**
 * LAN pairing, the comparison of the three levels, a download's progress and the app's chat on a
 * model the phone lacks, run from the main screen as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class PairingAndComparisonTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own host, which stop()
     * shuts down.
     */
    private val models = ModelFileHost(File("src/test/resources/modeles"), 0)

    @Before
    fun start() {
        AppSingletons.reset()
        System.setProperty("dalvevio.modeles", models.baseUrl())
        System.setProperty("robolectric.bindRealServices", "true")
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        // The phone is on a Wi-Fi network (a documentation address: nothing is sent to it).
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, NetworkCapabilities.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build())
        shadowOf(network).setLinkProperties(network.activeNetwork, LinkProperties().apply {
            addLinkAddress(LinkAddress(InetAddress.getByName("192.0.2.10"), 24))
        })
    }

    @After
    fun stop() {
        MoteurNatif.socket?.close()
        models.stop()
        System.clearProperty("dalvevio.modeles")
        System.clearProperty("robolectric.bindRealServices")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Each test sets this right after building the activity; idleUntil reads it only when a wait
     * times out, to list the screen's texts.
     */
    private var activityShown: MainActivity? = null

    private fun texts(activity: MainActivity) = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Same polling as elsewhere, but with a 120-second limit; the message lambda is evaluated only
     * on a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "délai dépassé : " + texts(activityShown!!) }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The buttons on the screen and in the dialog shown over it. */
    private fun buttons(activity: MainActivity) =
        (views(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { views(it) } ?: emptyList()))
            .filterIsInstance<Button>()

    /**
     * Waits until a button with the label exists, on the screen or in a showing dialog, then
     * clicks the first one and idles. A dismissed dialog's buttons are left out because buttons
     * checks isShowing.
     */
    private fun click(activity: MainActivity, label: String) {
        idleUntil { buttons(activity).any { it.text.toString() == label } }
        buttons(activity).first { it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A computer's request to the pairing server, pinning the key that the link gives. */
    private fun call(link: Uri, path: String, body: String, token: String?): Pair<Int, String> {
        // checkServerTrusted hashes the first certificate's public key with SHA-256 and compares
        // its Base64 form with the link's cle parameter. A mismatch throws and fails the
        // handshake, and no issuer chain is checked.
        val pinned = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = throw UnsupportedOperationException()
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                val key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(chain[0].publicKey.encoded))
                check(key == link.getQueryParameter("cle"))
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(pinned), null) }
        val port = link.getQueryParameter("hote")!!.substringAfter(':').toInt()
        (tls.socketFactory.createSocket("127.0.0.1", port) as SSLSocket).use { socket ->
            socket.soTimeout = 30_000
            val bytes = body.toByteArray()
            val auth = token?.let { "Authorization: Bearer $it\r\n" } ?: ""
            // Sends the request line, Host, the optional bearer token and Content-Length, then the
            // body; no Connection header is sent.
            socket.outputStream.write("POST $path HTTP/1.1\r\nHost: phone\r\n${auth}Content-Length: ${bytes.size}\r\n\r\n".toByteArray() + bytes)
            socket.outputStream.flush()
            // readBytes returns only once the server closes the connection; a server that keeps it
            // open makes the read fail after the 30-second soTimeout.
            val reply = socket.inputStream.readBytes().toString(Charsets.UTF_8)
            // The status is the second word of the status line, so HTTP/1.1 200 OK gives 200; the
            // body is everything after the first blank line.
            return Pair(reply.substringAfter(' ').substringBefore(' ').toInt(), reply.substringAfter("\r\n\r\n"))
        }
    }

    @Test
    fun aComputerPairsWithTheLinksCodeChatsWithTheLocalModelAndIsRefusedOnceUnpaired() {
        val manager = ModelManager.getInstance(app)
        // Before the screen opens, a 2048-byte file is placed under the light text model's name
        // and that level is set for com.example.client.
        File(manager.modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))
        manager.setRoleLevel("com.example.client", unnamed.Role.TEXTE, unnamed.DownloadLevel.LEGER)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activityShown = activity
        click(activity, "Communauté")
        // The Communauté tab shows the pairing link as text; the test reads its hote, code and cle
        // parameters from it.
        idleUntil { texts(activity).any { it.startsWith("dalvevio://pair?") } }
        val link = Uri.parse(texts(activity).first { it.startsWith("dalvevio://pair?") })
        // The link's host must carry the Wi-Fi address set in start().
        assertTrue(link.toString(), link.getQueryParameter("hote")!!.startsWith("192.0.2.10:"))

        // Pairing sends the link's code and a computer name without a token; the reply's jeton
        // authorizes the calls that follow.
        val (paired, answer) = call(link, "/pair", "{\"code\":\"${link.getQueryParameter("code")}\",\"nom\":\"PC de Léa\"}", null)
        assertEquals(answer, 200, paired)
        val token = JSONObject(answer).getString("jeton")
        // A streaming chat sent with the token must answer 200, with event lines starting data:
        // and containing Bonjour.
        val (chat, stream) = call(link, "/v1/chat/completions", "{\"stream\":true,\"messages\":[{\"role\":\"user\",\"content\":\"Bonjour\"}]}", token)
        assertEquals(stream, 200, chat)
        assertTrue(stream, stream.contains("data: ") && stream.contains("Bonjour"))

        // Switching away and back redraws the Communauté tab, which must then list the paired
        // computer by name.
        click(activity, "Accueil")
        click(activity, "Communauté")
        assertTrue(texts(activity).toString(), "PC de Léa" in texts(activity))
        // Retirer takes the computer's name off the list, after which its old token gets 401.
        click(activity, "Retirer")
        assertFalse("PC de Léa" in texts(activity))
        assertEquals(401, call(link, "/v1/chat/completions", "{\"messages\":[]}", token).first)
    }

    @Test
    fun theComparisonDownloadsAndLoadsTheThreeTextLevelsInTurn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activityShown = activity
        val seen = mutableListOf<String>()
        click(activity, "Comparer…")
        click(activity, "Comparer")
        // Each new Chargement text is recorded once, in the order first seen, until 3 niveaux
        // chargés shows.
        idleUntil {
            texts(activity).filter { it.startsWith("Chargement ") }.forEach { if (it !in seen) seen += it }
            "3 niveaux chargés" in texts(activity)
        }
        // After the run, the models folder holds exactly the three text files and nothing else.
        assertEquals(setOf("texte-leger.gguf", "texte-moyen.gguf", "texte-lourd.gguf"), ModelManager.getInstance(app).modelsDir.list()!!.toSet())
        assertEquals(listOf("Chargement 1/3 : texte-leger", "Chargement 2/3 : texte-moyen", "Chargement 3/3 : texte-lourd"),
            seen.filter { it.startsWith("Chargement") })
    }

    /** Lets holdingHost's downloads finish. */
    private val release = CountDownLatch(1)

    /**
     * Serves the model files, each one held halfway until release counts down, so a download
     * stays in progress, and points dalvevio.modeles at it.
     */
    private fun holdingHost() = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Serves the resource file named by the last segment of the request path, so
        // /x/texte-leger.gguf reads src/test/resources/modeles/texte-leger.gguf.
        createContext("/") { exchange ->
            val bytes = File("src/test/resources/modeles", File(exchange.requestURI.path).name).readBytes()
            // The full length is declared up front, so the client knows the total while only half
            // has arrived.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // For a 2048-byte file, 1024 bytes are sent and flushed, then the handler waits up to
            // 60 seconds for release before sending the other 1024.
            exchange.responseBody.use { out ->
                out.write(bytes, 0, bytes.size / 2)
                out.flush()
                release.await(60, TimeUnit.SECONDS)
                out.write(bytes, bytes.size / 2, bytes.size - bytes.size / 2)
            }
        }
        // A cached pool lets other requests be served while one handler is held.
        executor = Executors.newCachedThreadPool()
        start()
        // The property is set after start(), once the bound port is known.
        System.setProperty("dalvevio.modeles", "http://127.0.0.1:" + address.port + "/")
    }

    @Test
    fun aDownloadsProgressShowsOnTheHomeTab() {
        val host = holdingHost()
        try {
            ModelManager.getInstance(app).setRoleLevel("com.example.client", unnamed.Role.TEXTE, unnamed.DownloadLevel.LEGER)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activityShown = activity
            // 1 Ko sur 2 Ko is the halfway point where holdingHost pauses.
            idleUntil { "texte-leger.gguf · 1 Ko sur 2 Ko" in texts(activity) }
            assertTrue(views(activity.window.decorView).any { it is ProgressBar })
        } finally {
            // Releasing before stop lets the held handler finish instead of waiting out its 60
            // seconds.
            release.countDown()
            host.stop(0)
        }
    }

    @Test
    fun stoppingTheComparisonDuringADownloadEndsQuietlyAndKeepsItsLastStep() {
        val host = holdingHost()
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions that reach the default handler from any thread during the test;
        // finally puts the previous handler back.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activityShown = activity
            // The downloader is read before the comparison starts; its task is the job the test
            // waits on after stopping.
            val downloader = ModelManager.getInstance(app).levelDownloader.value as LevelDownloader
            click(activity, "Comparer…")
            click(activity, "Comparer")
            idleUntil { "Téléchargement LEGER : 1024 / 2048 octets" in texts(activity) }
            // The comparison is stopped while the held download sits at 1024 of 2048 bytes;
            // release then lets the server finish sending.
            click(activity, "Arrêter la comparaison")
            release.countDown()
            // A job hands its uncaught exception on before it counts as completed.
            idleUntil { downloader.task?.isCompleted == true }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), uncaught)
            // The last progress text stays on screen, and the Comparer… button is back.
            assertTrue(texts(activity).toString(), "Téléchargement LEGER : 1024 / 2048 octets" in texts(activity))
            assertTrue(views(activity.window.decorView).any { it is Button && it.text.toString() == "Comparer…" })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            host.stop(0)
        }
    }

    /** The engine can't open a model that is not on the phone: the chat shows the app's error. */
    @Test
    fun theChatOnATextModelThatIsNotOnThePhoneShowsTheEnginesFailure() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activityShown = activity
        click(activity, "Communauté")
        views(activity.window.decorView).filterIsInstance<EditText>().first().setText("Bonjour")
        click(activity, "texte-moyen")
        // The engine writes moteur.log in the app's files directory, and the test waits until that
        // log names texte-moyen.gguf.
        val log = File(app.filesDir, "moteur.log")
        idleUntil { log.isFile && log.readText().contains("texte-moyen.gguf") }
        assertTrue(log.readText(), log.readText().contains("error loading model"))
        // The engine's wait for its server (3 min) ends, and so does the pairing link the tab opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PairSession.CODE_VALIDITY_MS + 1000))
        idleUntil { texts(activity).any { it.startsWith("Erreur : ") } }
        // No text naming the medium model may show, since its load failed.
        assertTrue(texts(activity).toString(), texts(activity).none { it.contains("LFM3 moyen") })
    }
}
