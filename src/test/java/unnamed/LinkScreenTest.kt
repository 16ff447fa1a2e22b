package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update screen and the computer-linking screen (LinkScreenContent) shown on an activity. */
@RunWith(RobolectricTestRunner::class)
class LinkScreenTest {
    private val relay = RelayHost(0)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() {
        relay.stop()
        System.clearProperty("dalvevio.relais")
        System.clearProperty("dalvevio.github.client")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts() = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(label: String) = views(activity.window.decorView).filterIsInstance<Button>().first { it.text.toString() == label }.performClick()

    private fun show(content: sb0) = ContentHost.setContent(activity, ComposableBlock(1, true, content))

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
    }

    @Test
    fun theUpdateScreenShowsTheInstalledVersionAndConnectsGitHubOnlyWhileNotConnected() {
        System.setProperty("dalvevio.github.client", "Iv1.dalvevio")
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "1.2.0"
        val session = ConnectSession(activity)
        val connected = w60.F(session.githubConnected.value)
        show(LinkScreenContent(session, ft(Dispatchers.Main), activity, w60.F(session.status.value), connected, w60.F(null), w60.F(null), w60.F(null)))
        assertTrue(texts().containsAll(listOf("Version installée : 1.2.0", "Connecter GitHub", "Page des versions")))
        connected.setValue(true)
        waitFor { "Vérifier" in texts() }
        assertTrue(texts().containsAll(listOf("Pas encore vérifiée.", "Vérifier", "Déconnecter GitHub")))
        assertTrue("Connecter GitHub" !in texts())
    }

    @Test
    fun connectingGitHubKeepsTheTokenOnceTheUserConfirmsTheCode() {
        val github = GitHubHost(0, "jeton-github")
        System.setProperty("dalvevio.github", github.baseUrl())
        System.setProperty("dalvevio.github.client", "Iv1.dalvevio")
        try {
            val session = ConnectSession(activity)
            show(LinkScreenContent(session, ft(Dispatchers.Main), activity, w60.F(session.status.value), w60.F(false), w60.F(null), w60.F(null), w60.F(null)))
            click("Connecter GitHub")
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(github.baseUrl() + "/login/device", shadowOf(activity).nextStartedActivity.dataString)
            github.approve()
            waitFor { session.githubConnected.value }
            assertEquals("jeton-github", session.external.getToken("github"))
        } finally {
            github.stop()
            System.clearProperty("dalvevio.github")
        }
    }

    @Test
    fun aCodeLinksAComputerThatIsListedThenUnlinked() {
        System.setProperty("dalvevio.relais", relay.baseUrl())
        val holder = ContextHolder(RuntimeEnvironment.getApplication())
        assertTrue(holder.register("github", "jeton-github"))
        val seconds = w60.F(0)
        val code = w60.F(null)
        val devices = w60.F(emptyList<y71>())
        val pending = w60.F(null)
        val scope = ft(Dispatchers.Main)
        show(LinkScreenContent(scope, holder, seconds, code, activity, w60.F(null), devices, pending))
        assertTrue("Aucun ordinateur lié." in texts())
        click("Obtenir un code")
        waitFor { code.value != null }
        val given = code.value as String
        assertTrue(texts().contains(given.substring(0, 5) + "-" + given.substring(5)))
        val link = URL(relay.baseUrl() + "/dalvevio/appareils/lier").openConnection() as HttpURLConnection
        link.doOutput = true
        link.outputStream.use { it.write("{\"code\":\"$given\",\"nom\":\"Mac de Léa\"}".toByteArray()) }
        assertEquals(200, link.responseCode)
        DispatchTask(scope, holder, devices, 9).run()
        waitFor { "Mac de Léa" in texts() }
        click("Retirer")
        val device = pending.value as y71
        val removed = Builders.runBlocking(EmptyCoroutineContext, CoroutineTask(holder, Pair(device.f, device.g), null, 6))
        assertEquals(Result.success(true), removed)
        assertTrue(relay.computers.values.all { it.isEmpty() })
    }
}
