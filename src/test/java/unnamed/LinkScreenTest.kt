/*
 * Drives screens under Robolectric by walking the view tree: views flattens it, texts reads every
 * TextView, and click presses a button by its label and then drains the main looper. Local
 * RelayHost and GitHubHost servers are reached through system properties that each test sets and
 * stop clears. waitFor polls because answers from those servers arrive asynchronously. main resets
 * AppSingletons before building MainActivity, so state from an earlier test does not carry over.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import fr.dalvevio.android.ui.MainActivity
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.shadows.ShadowDialog

/** The update screen and the computer-linking screen (LinkScreenContent), alone and on the main screen. */
@RunWith(RobolectricTestRunner::class)
class LinkScreenTest {
    /**
     * Built on port 0, so the address actually bound is known only through baseUrl.
     */
    private val relay = RelayHost(0)
    /**
     * A plain Activity that hosts whatever content show sets on it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() {
        relay.stop()
        System.clearProperty("dalvevio.relais")
        System.clearProperty("dalvevio.github.client")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(shown: Activity = activity) = views(shown.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(shown: Activity, label: String) {
        views(shown.window.decorView).filterIsInstance<Button>().first { it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(content: ComposableContent) = ContentHost.setContent(activity, ComposableBlock(1, true, content))

    private fun waitFor(done: () -> Boolean) {
        // Returns as soon as done holds. After 300 rounds, about 15 s of looper time and 3 s of
        // real sleep, it gives up quietly and lets the next assertion report the failure.
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
    }

    @Test
    fun theUpdateScreenShowsTheInstalledVersionAndConnectsGitHubOnlyWhileNotConnected() {
        System.setProperty("dalvevio.github.client", "Iv1.dalvevio")
        // Sets the installed version name that the screen shows as 1.2.0.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "1.2.0"
        val session = UpdateSession(activity)
        val connected = StateUpdates.mutableStateOf(session.githubConnected.value)
        // Each state is its own mutable holder, so the test can flip connected after composition
        // and watch the screen change.
        show(LinkScreenContent(session, RememberedCoroutineScope(Dispatchers.Main), activity, StateUpdates.mutableStateOf(session.status.value), connected, StateUpdates.mutableStateOf(null), StateUpdates.mutableStateOf(null), StateUpdates.mutableStateOf(null)))
        assertTrue(texts().containsAll(listOf("Version installée : 1.2.0", "Connecter GitHub", "Page des versions")))
        // Recomposition after the change is not immediate, hence the wait for the Vérifier label
        // before checking.
        connected.setValue(true)
        waitFor { "Vérifier" in texts() }
        assertTrue(texts().containsAll(listOf("Pas encore vérifiée.", "Vérifier", "Déconnecter GitHub")))
        assertTrue("Connecter GitHub" !in texts())
    }

    /** The main screen as a user opens it. */
    private fun main(): MainActivity {
        AppSingletons.reset()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The buttons of the dialog shown over the screen, if any. */
    private fun dialogButtons() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { views(it) }.orEmpty().filterIsInstance<Button>()

    private fun dialogClick(label: String) = dialogButtons().first { it.text.toString() == label }.performClick()

    @Test
    fun connectingGitHubShowsTheCodeWhileGitHubWaitsAndKeepsTheTokenOnceConfirmed() {
        val github = GitHubHost(0, "jeton-github")
        System.setProperty("dalvevio.github", github.baseUrl())
        System.setProperty("dalvevio.github.client", "Iv1.dalvevio")
        try {
            val main = main()
            click(main, "Connecter GitHub")
            // The device code arrives from GitHubHost asynchronously, so the test waits for it to
            // appear.
            waitFor { "ABCD-1234" in texts(main) }
            assertTrue(texts(main).toString(), "Le code est déjà copié : colle-le sur la page GitHub." in texts(main) && "Connecter GitHub" !in texts(main))
            // The verification page is opened through an activity intent, which is checked on the
            // shadow's next started activity instead of in a browser.
            assertEquals(github.baseUrl() + "/login/device", shadowOf(main).nextStartedActivity.dataString)
            // Approving on the host lets the pending connection finish; after that the code
            // disappears and the disconnect button shows.
            github.approve()
            waitFor { "Déconnecter GitHub" in texts(main) }
            assertTrue(texts(main).toString(), "ABCD-1234" !in texts(main))
            assertEquals("jeton-github", UpdateSession(main).tokenStore.getToken("github"))
        } finally {
            github.stop()
            System.clearProperty("dalvevio.github")
        }
    }

    @Test
    fun aLinkedComputerIsListedOnTheCommunityTabAndUnlinkedOnceConfirmed() {
        System.setProperty("dalvevio.relais", relay.baseUrl())
        // Registration on the relay must succeed before the main screen opens.
        assertTrue(CommunityRelay(RuntimeEnvironment.getApplication()).register("github", "jeton-github"))
        val main = main()
        click(main, "Communauté")
        waitFor { "Aucun ordinateur lié." in texts(main) }
        click(main, "Obtenir un code")
        waitFor { texts(main).any { it.matches(Regex("[A-Z0-9]{5}-[A-Z0-9]{5}")) } }
        // The shown code is two groups of five letters or digits, and it is posted with the dash
        // removed.
        val given = texts(main).first { it.matches(Regex("[A-Z0-9]{5}-[A-Z0-9]{5}")) }.replace("-", "")
        val link = URL(relay.baseUrl() + "/dalvevio/appareils/lier").openConnection() as HttpURLConnection
        link.doOutput = true
        // Links a computer directly through the relay's HTTP endpoint, using the code read from
        // the screen.
        link.outputStream.use { it.write("{\"code\":\"$given\",\"nom\":\"Mac de Léa\"}".toByteArray()) }
        assertEquals(200, link.responseCode)
        // Leaving and reopening the tab makes it load the list again, so the new link appears.
        click(main, "Accueil")
        click(main, "Communauté")
        waitFor { "Mac de Léa" in texts(main) }

        click(main, "Retirer")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().any { it.text.startsWith("Cet ordinateur est déconnecté") })
        // Cancelling must close the dialog and leave both the listed computer and the relay link
        // in place.
        dialogClick("Annuler")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogButtons().isEmpty() && "Mac de Léa" in texts(main))
        assertTrue(relay.computers.values.any { it.isNotEmpty() })

        click(main, "Retirer")
        // Confirming in the dialog removes the link on the relay and empties the list on screen.
        dialogClick("Retirer")
        waitFor { "Aucun ordinateur lié." in texts(main) }
        assertTrue(relay.computers.values.all { it.isEmpty() })
        assertTrue("Mac de Léa" !in texts(main))
    }
}
