/*
 * Runs the server-key sync against a GitHubHost that serves a keys file. Each test starts from
 * fresh ModelManager and GitHubSessionManager singletons. sync calls a ResumeTask directly on the
 * IO dispatcher and returns its message. The tests then inspect the key stored in the manager's
 * token store, the session's progress value and the role switches in the reglages preferences. The
 * API base URL travels through a system property that is set before any session is built and
 * cleared after each test.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Server keys synced from cles.json (ResumeTask kind 5, run by UpdateSession.syncServerKeys) and the test completion (kind 4). */
@RunWith(RobolectricTestRunner::class)
class ServerKeysTest {
    private lateinit var github: GitHubHost
    private lateinit var update: UpdateSession
    private lateinit var manager: ModelManager

    @Before
    fun start() {
        github = GitHubHost(0, "jeton-valide")
        // Set before UpdateSession is built so its GitHub requests reach this host; stop clears it
        // so it does not leak into other tests.
        System.setProperty("dalvevio.github.api", github.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        // Clearing the singletons makes getInstance build a ModelManager on this test's
        // application context.
        ModelManager.instance = null
        GitHubSessionManager.instance = null
        manager = ModelManager.getInstance(context)
        update = UpdateSession(context)
        // The session gets the same token the host was built with, so the host's checks pass.
        update.tokenStore.setToken("github", "jeton-valide")
        // One key for ia_prod, padded with spaces, plus an entry named autre that the sync result
        // does not list.
        github.keysFile = "{\"ia_prod\":\" cle-prod \",\"autre\":\"x\"}"
    }

    @After
    fun stop() {
        github.stop()
        System.clearProperty("dalvevio.github.api")
        ModelManager.instance = null
        GitHubSessionManager.instance = null
    }

    private fun sync(): Any? = runBlocking {
        // ResumeTask is itself the suspend block, so calling it here runs the sync directly,
        // bypassing syncServerKeys and its allowlist check.
        withContext(Dispatchers.IO, ResumeTask("jeton-valide", update, manager, null) as suspend CoroutineScope.() -> Any?)
    }

    @Test
    fun theEmptyAllowlistKeepsCheckConnectionFromSyncing() = runBlocking {
        // Through syncServerKeys with an empty allowlist nothing runs: no result is published and
        // no key is stored.
        update.syncServerKeys()
        assertNull(update.keySyncResult.value)
        assertNull(manager.tokenStore.read("PROD"))
    }

    @Test
    fun aFirstKeyIsStoredAndSwitchesItsRoleOnButTheAllowlistStillGatesIt() {
        // Only ia_prod is reported; its key is stored trimmed under PROD.
        assertEquals("Clés des serveurs à jour (ia_prod).", sync())
        assertEquals("cle-prod", manager.tokenStore.read("PROD"))
        assertEquals(1, update.progress.value)
        val switches = manager.context.getSharedPreferences("reglages", Context.MODE_PRIVATE)
        // A first key turns the TEXTE switch on but leaves VISION off. isRoleEnabled still returns
        // false because the allowlist gates the role.
        assertTrue(switches.getBoolean("role.TEXTE", false))
        assertFalse(switches.getBoolean("role.VISION", false))
        assertFalse(manager.isRoleEnabled(Role.TEXTE, true))
        switches.edit().putBoolean("role.TEXTE", false).commit()
        // A second sync with the same key leaves progress at 1 and does not turn back on a switch
        // that was turned off.
        sync()
        assertEquals(1, update.progress.value)
        assertFalse(switches.getBoolean("role.TEXTE", false))
    }

    @Test
    fun withoutAccessToTheKeysRepositoryNothingIsStored() {
        github.repoAccess = false
        // Without repository access, the task stores nothing and reports that the servers stay
        // off.
        assertEquals("Ton compte GitHub n'a pas accès aux clés des serveurs : ils restent coupés.", sync())
        github.keysFile = "pas du json"
        github.repoAccess = true
        // A keys file that is not JSON reads as no keys found, and progress stays at 0.
        assertEquals("Aucune clé trouvée dans le dépôt des clés.", sync())
        assertNull(manager.tokenStore.read("PROD"))
        assertEquals(0, update.progress.value)
    }

    @Test
    fun aTestCompletionWithoutAKeyFailsWithoutCallingTheServer() = runBlocking {
        // Kind 4 on PROD with no stored key returns a failure message instead of a completion.
        val task = ResumeTask(manager, RemoteServer.PROD, null, 4.toByte()) as suspend CoroutineScope.() -> Any?
        assertEquals("Échec : clé illisible", withContext(Dispatchers.IO, task))
    }
}
