package unnamed

import java.io.File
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
import org.robolectric.RuntimeEnvironment

/** The community relay client (ContextHolder) against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityRelayTest {
    private lateinit var relay: RelayHost
    private lateinit var holder: ContextHolder

    @Before
    fun start() {
        relay = RelayHost(0)
        System.setProperty("dalvevio.relais", relay.baseUrl() + "/")
        ModelManager.instance = null
        holder = ContextHolder(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        relay.stop()
        System.clearProperty("dalvevio.relais")
        ModelManager.instance = null
    }

    private fun installLightTextModel() {
        val manager = ModelManager.getInstance(RuntimeEnvironment.getApplication())
        File(manager.modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))
        manager.setRoleLevel("fr.exemple.app", Role.TEXTE, DownloadLevel.LEGER)
    }

    @Test
    fun registrationGivesASessionThatReadsTheAccountAndA401ForgetsIt() {
        assertFalse(holder.loginWithGithub())
        assertTrue(holder.lastError!!.contains("GitHub"))
        assertTrue(holder.register("github", "jeton-github"))
        assertEquals(0, holder.fetchAccount(5L)!!.getInt("solde"))
        relay.sessions.clear()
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
        System.setProperty("dalvevio.relais", relay.baseUrl().replace("https:", "http:"))
        assertNull(ContextHolder(RuntimeEnvironment.getApplication()).fetchAppList())
    }

    @Test
    fun aJobPollFailsWithoutAModelOrSessionIdlesOn204AndA401DropsTheSession() {
        holder.sessionStore.setToken("github", "jeton-github")
        assertEquals(PollResult.ECHEC, holder.processJob())
        assertNull(holder.sessionStore.get("session_communaute"))
        installLightTextModel()
        assertEquals(PollResult.RIEN, holder.processJob())
        assertNotNull(holder.sessionStore.get("session_communaute"))
        relay.sessions.clear()
        assertEquals(PollResult.ECHEC, holder.processJob())
        assertNull(holder.sessionStore.get("session_communaute"))
        relay.jobs.add("{\"id\":\"a/b\",\"corps\":{\"messages\":[{\"role\":\"user\",\"content\":\"Bonjour\"}]}}")
        assertEquals(PollResult.ECHEC, holder.processJob())
        assertTrue(relay.results.isEmpty())
    }
}
