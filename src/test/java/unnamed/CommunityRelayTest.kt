/*
 * Drives the community relay client, CommunityRelay, against a RelayHost whose URL is passed
 * through the "dalvevio.relais" system property before the client is built. Each test starts with
 * a cleared ModelManager singleton and an active network that reports internet capability. stop
 * clears every system property a test may set and closes the engine socket. The tests cover
 * registration and how long a session lasts, the chat path through CommunityLoadContinuation for
 * the community model and for a local model, Google sign-in, checkout, the HTTPS-only app list,
 * and job polling.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import fr.dalvevio.android.moteur.MoteurNatif
import java.util.concurrent.CompletableFuture
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import java.net.URL
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The community relay client (CommunityRelay) against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityRelayTest {
    private lateinit var relay: RelayHost
    private lateinit var holder: CommunityRelay

    @Before
    fun start() {
        relay = RelayHost(0)
        // The property is set before CommunityRelay is constructed; the https-to-http test shows
        // that the relay URL is read when the client is built.
        System.setProperty("dalvevio.relais", relay.baseUrl() + "/")
        // Clearing the singleton makes getInstance build a ModelManager for this test's
        // application and models directory.
        ModelManager.instance = null
        holder = CommunityRelay(RuntimeEnvironment.getApplication())
        // Gives the active network the internet capability, so connectivity checks treat the
        // device as online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stop() {
        relay.stop()
        System.clearProperty("dalvevio.relais")
        System.clearProperty("dalvevio.google.email")
        System.clearProperty("dalvevio.google.jeton")
        System.clearProperty("robolectric.bindRealServices")
        // The socket stays null unless a test started the engine.
        MoteurNatif.socket?.close()
        ModelManager.instance = null
    }

    /** Asks the app's chat, as its screen does, and returns the message it shows. */
    private fun chat(model: String, prompt: String): Any? {
        // message starts as null and loading as true. The continuation fills message and clears
        // loading, and the check on loading makes a chat that never finished fail.
        val message = MutableValue(null, null)
        val loading = MutableValue(true, null)
        val manager = ModelManager.getInstance(RuntimeEnvironment.getApplication())
        Builders.runBlocking(EmptyCoroutineContext,
            CommunityLoadContinuation(model, holder, manager, MutableValue(prompt, null), message, loading, null))
        assertEquals(false, loading.value)
        return message.value
    }

    @Test
    fun theCommunityChatRegistersThenStreamsTheRelaysAnswerWithItsFooter() {
        // This stores a token but no session, so the chat has to register first. The last check
        // then finds "github" recorded by the relay as the provider of the resulting session.
        holder.sessionStore.setToken("github", "jeton-github")
        val answer = chat("communaute", "Bonjour") as String
        // The expected answer is the relay's echo of the prompt, a blank line, then a footer that
        // ends with the total time in milliseconds.
        assertTrue(answer, answer.matches(Regex("Reçu : Bonjour\n\nRépondu par un serveur Nexa · total \\d+ ms")))
        assertEquals("github", relay.providers[holder.sessionStore.get("session_communaute")])
    }

    @Test
    fun anyOtherModelAnswersThroughTheLocalEngineWithItsFooter() {
        // With real services bound and the native library directory pointed at filesDir, the
        // engine service runs for real. Writing 2048 bytes makes the light text model count as
        // installed.
        System.setProperty("robolectric.bindRealServices", "true")
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        File(ModelManager.getInstance(app).modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))
        // The chat runs off the main thread because the engine binding is delivered on the main
        // looper. This loop idles that looper every 20 ms until the future completes.
        val result = CompletableFuture.supplyAsync { chat("texte-leger", "Bonjour") }
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val answer = result.get() as String
        // (?s) lets .+ span the answer's own line breaks. The footer names the model and gives
        // first-token, total and load times.
        assertTrue(answer, answer.matches(Regex("(?s).+\n\nLFM3 léger · .*1er jeton \\d+ ms · total \\d+ ms · chargement \\d+ ms")))
    }

    @Test
    fun aChatRefusedWith401ClearsTheSession() {
        assertTrue(holder.register("github", "jeton-github"))
        // Clearing the relay's sessions makes the stored session unknown there, so the next chat
        // is rejected. The user sees the expired-session message and the stored session is
        // removed.
        relay.sessions.clear()
        assertEquals("Communauté : Session expirée : réessaie.", chat("communaute", "Bonjour"))
        assertNull(holder.sessionStore.get("session_communaute"))
    }

    @Test
    fun googleSignInWithoutAnAccountShowsTheToast() {
        // No sign-in properties are set, so no account is found: a toast appears and account stays
        // null.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val account = MutableValue(null, null)
        runBlocking { GoogleSignInAction(activity, activity, holder, account).run() }
        assertEquals("Connexion Google impossible.", ShadowToast.getTextOfLatestToast())
        assertNull(account.value)
    }

    @Test
    fun googleSignInStoresTheEmailRegistersAsGoogleAndPublishesTheAccount() {
        // These two properties supply the account email and token that sign-in uses. The email
        // ends up in preferences under "google", and the relay records "google" as the provider.
        System.setProperty("dalvevio.google.email", "ana@exemple.fr")
        System.setProperty("dalvevio.google.jeton", "jeton-google")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val account = MutableValue(null, null)
        runBlocking { GoogleSignInAction(activity, activity, holder, account).run() }
        assertEquals("ana@exemple.fr", GitHubSessionManager.provider.get(activity).prefs.getString("google", null))
        assertEquals("google", relay.providers[holder.sessionStore.get("session_communaute")])
        assertEquals(0, (account.value as JsonObject).getInt("solde"))
        assertNull(ShadowToast.getLatestToast())
    }

    /**
     * After this, processJob has a model to work with, which the RIEN result in the job-poll test
     * relies on.
     */
    private fun installLightTextModel() {
        val manager = ModelManager.getInstance(RuntimeEnvironment.getApplication())
        File(manager.modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))
        manager.setRoleLevel("fr.exemple.app", Role.TEXTE, DownloadLevel.LEGER)
    }

    @Test
    fun registrationGivesASessionThatReadsTheAccountAndA401ForgetsIt() {
        // loginWithGithub fails at this point, and lastError names GitHub.
        assertFalse(holder.loginWithGithub())
        assertTrue(holder.lastError!!.contains("GitHub"))
        assertTrue(holder.register("github", "jeton-github"))
        assertEquals(0, holder.fetchAccount(5L)!!.getInt("solde"))
        // The checkout task for the "credits" product returns a URL on the relay. Its page says
        // nothing was paid, and the balance stays at 0.
        val checkout = Builders.runBlocking(EmptyCoroutineContext, CoroutineTask(holder, ProductRef("credits"), null, 9)) as String
        assertEquals(relay.baseUrl() + "/achat/credits", checkout)
        assertTrue(URL(checkout).readText().contains("rien n'a été payé"))
        assertEquals(0, holder.fetchAccount(5L)!!.getInt("solde"))
        relay.sessions.clear()
        // The relay no longer knows the session, so the request returns null, sets lastError and
        // drops the stored session. Registering with an empty token is then refused.
        assertNull(holder.sendRequest("GET", "/dalvevio/compte", null))
        assertEquals("Session inconnue.", holder.lastError)
        assertNull(holder.sessionStore.get("session_communaute"))
        assertFalse(holder.register("github", ""))
        assertEquals("Jeton refusé.", holder.lastError)
    }

    @Test
    fun theAppsListIsOnlyAskedOverHttps() {
        relay.apps = "{\"apps\":[{\"id\":\"fr.exemple.app\"}]}"
        assertEquals(relay.apps, holder.fetchAppList())
        // Turning the relay URL into http and building a new client makes fetchAppList return
        // null, so the scheme is enforced when the client is created.
        System.setProperty("dalvevio.relais", relay.baseUrl().replace("https:", "http:"))
        assertNull(CommunityRelay(RuntimeEnvironment.getApplication()).fetchAppList())
    }

    @Test
    fun aJobPollFailsWithoutAModelOrSessionIdlesOn204AndA401DropsTheSession() {
        holder.sessionStore.setToken("github", "jeton-github")
        // With a token but no model, polling fails and also leaves no stored session. Once a model
        // is installed, an empty poll gives RIEN and leaves a session in place.
        assertEquals(PollResult.ECHEC, holder.processJob())
        assertNull(holder.sessionStore.get("session_communaute"))
        installLightTextModel()
        assertEquals(PollResult.RIEN, holder.processJob())
        assertNotNull(holder.sessionStore.get("session_communaute"))
        relay.sessions.clear()
        assertEquals(PollResult.ECHEC, holder.processJob())
        assertNull(holder.sessionStore.get("session_communaute"))
        // A queued job whose id contains a slash still ends in ECHEC, and nothing is posted to the
        // relay's results.
        relay.jobs.add("{\"id\":\"a/b\",\"corps\":{\"messages\":[{\"role\":\"user\",\"content\":\"Bonjour\"}]}}")
        assertEquals(PollResult.ECHEC, holder.processJob())
        assertTrue(relay.results.isEmpty())
    }
}
