/*
 * Drives GitHubSessionManager.refresh through a series of token and server conditions and reads
 * the SessionState that results. A local GitHubHost serves the API, and its address reaches the
 * manager through the dalvevio.github.api system property. stateAfter stores the token and then
 * refreshes, so each call sees the token it has just set.
 */
package unnamed

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GitHubSessionManager.refresh (ResumeTask kind 0) against the GitHub stand-in, and the allowlist gate. */
@RunWith(RobolectricTestRunner::class)
class GitHubSessionTest {
    /**
     * The property is set during field initialization, which runs before the session field below
     * is created.
     */
    private val github = GitHubHost(0, "jeton-valide").also { System.setProperty("dalvevio.github.api", it.baseUrl()) }
    private val session = GitHubSessionManager(RuntimeEnvironment.getApplication())

    private fun stateAfter(force: Boolean, token: String? = "jeton-valide"): SessionState = runBlocking {
        session.tokenStore.setToken("github", token)
        session.refresh(force)
        session.stateFlow.value
    }

    @After
    fun stop() {
        github.stop()
        System.clearProperty("dalvevio.github.api")
    }

    @Test
    fun aWorkingTokenIsVerifiedWithItsLoginYetTheEmptyAllowlistStillRefuses() {
        // With no token the state is ABSENT, even on a forced refresh.
        assertEquals(SessionState.ABSENT, stateAfter(true, null))
        assertEquals(SessionState.VERIFIE, stateAfter(false))
        assertEquals("utilisateur-test", session.prefs.getString("login", null))
        assertNotNull(session.verifiedAt())
        assertFalse(session.isAllowed())
    }

    @Test
    fun aVerifiedSessionWaitsForTheInterval404Refuses401AsksToReconnectAndNoAnswerKeepsTheState() {
        stateAfter(true)
        github.repoAccess = false
        assertEquals(SessionState.VERIFIE, stateAfter(false))
        // Moves the last check back by one interval plus a minute, so the next unforced refresh is
        // due. Before this, the loss of repo access left VERIFIE unchanged.
        val dayAgo = Instant.now().minus(SessionPolicy.CHECK_INTERVAL).minus(Duration.ofMinutes(1))
        session.prefs.edit().putLong("derniere", dayAgo.toEpochMilli()).commit()
        assertEquals(SessionState.REFUSE, stateAfter(false))
        assertEquals(SessionState.A_RECONNECTER, stateAfter(false, "jeton-revoque"))
        github.stop()
        // With the host stopped no answer comes back, so the earlier A_RECONNECTER is kept.
        assertEquals(SessionState.A_RECONNECTER, stateAfter(true, "jeton-revoque"))
        assertFalse(session.isAllowed())
    }
}
