/*
 * Drives UpdateSession.verify and prepareInstall against a GitHubHost whose latest release and
 * asset bytes each test sets. Robolectric's package manager reports the installed app as version
 * 1.2.0, code 12. The release helper builds a release JSON in which asset 7 is the 3000-byte APK
 * and asset 8 is its checksum file. The tests inspect the returned statuses, the token store, the
 * session's flows and the cached APK after a refused install.
 */
package unnamed

import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's update (UpdateSession.verify, prepareInstall; CoroutineTask kinds 8 and 7) against the GitHub stand-in. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * A fixed 3000-byte pattern whose real SHA-256 does not match the repeated-digit digests the
     * releases announce, which the install test relies on.
     */
    private val apk = ByteArray(3000) { (it * 7).toByte() }
    private lateinit var github: GitHubHost
    private lateinit var update: UpdateSession

    /**
     * Besides returning the JSON, this stores asset 8's body: the given digest and the file name,
     * the line format extractSha256 reads.
     */
    private fun release(version: String, sha: String) =
        "{\"tag_name\":\"v$version\",\"body\":\"Notes\",\"published_at\":\"2026-01-01T00:00:00Z\",\"assets\":[" +
            "{\"id\":7,\"name\":\"dalvevio-$version.apk\",\"size\":${apk.size},\"state\":\"uploaded\"}," +
            "{\"id\":8,\"name\":\"dalvevio-$version.apk.sha256\",\"size\":64,\"state\":\"uploaded\"}]}"
            .also { github.assets[8L] = "$sha  dalvevio-$version.apk\n".toByteArray() }

    @Before
    fun start() {
        github = GitHubHost(0, "jeton-valide")
        github.assets[7L] = apk
        System.setProperty("dalvevio.github.api", github.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        // Sets the installed version that releases are compared with: 1.2.0, code 12.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).apply {
            versionName = "1.2.0"
            longVersionCode = 12
        }
        update = UpdateSession(context)
    }

    @After
    fun stop() {
        github.stop()
        System.clearProperty("dalvevio.github.api")
    }

    @Test
    fun aNewerReleaseIsOfferedWithItsDigestAndAnEqualOneIsUpToDate() = runBlocking {
        // With no token stored, verify returns an error status.
        assertTrue(update.verify(true) is UpdateStatusError)
        update.tokenStore.setToken("github", "jeton-valide")
        github.latestRelease = release("1.2", "ab".repeat(32))
        // Release 1.2 equals the installed 1.2.0, so nothing is offered.
        assertSame(NoUpdate.INSTANCE, (update.verify(true) as UpdateStatusChecked).result)
        github.latestRelease = release("1.3.0", "cd".repeat(32))
        // verify(false) on the newer 1.3.0 still gives NoUpdate; only the verify(true) call below
        // turns it into an offer.
        assertSame(NoUpdate.INSTANCE, (update.verify(false) as UpdateStatusChecked).result)
        val plan = ((update.verify(true) as UpdateStatusChecked).result as UpdateAvailable).plan
        assertEquals("1.3.0", plan.version)
        assertEquals(7L, plan.assetId)
        assertEquals("cd".repeat(32), plan.sha256)
    }

    @Test
    fun aRevokedTokenIsForgottenAndAMissingAnswerReadsOffline() = runBlocking {
        update.tokenStore.setToken("github", "jeton-revoque")
        github.latestRelease = release("1.3.0", "cd".repeat(32))
        val failed = update.verify(true) as UpdateStatusError
        // A 401 answer erases the stored token and marks GitHub as disconnected.
        assertEquals(ReleaseUtils.httpErrorMessage(401), failed.message)
        assertNull(update.tokenStore.getToken("github"))
        assertFalse(update.githubConnected.value)
        update.tokenStore.setToken("github", "jeton-valide")
        // Stopping the host leaves the next request unanswered, and verify reports that as
        // offline.
        github.stop()
        assertEquals("Hors ligne : mise à jour non vérifiée.", (update.verify(true) as UpdateStatusError).message)
    }

    @Test
    fun anApkWhoseDigestDiffersFromTheReleasesIsAbandonedAndDeleted() = runBlocking {
        update.tokenStore.setToken("github", "jeton-valide")
        github.latestRelease = release("1.3.0", "cd".repeat(32))
        val plan = ((update.verify(true) as UpdateStatusChecked).result as UpdateAvailable).plan
        // On the first attempt, installing packages is not allowed yet, so the session asks for
        // that permission.
        update.prepareInstall(plan)
        assertTrue(update.status.value is UpdateStatusNeedsPermission)
        shadowOf(update.context.packageManager).setCanRequestPackageInstalls(true)
        update.prepareInstall(plan)
        val abandoned = update.status.value as UpdateStatusAbandoned
        // Once installs are allowed, the APK's digest differs from the announced one, so the
        // install is abandoned and the cached file under maj is deleted.
        assertEquals("APK refusée par le téléphone : empreinte sha256 différente. Rien n'a été installé.", abandoned.message)
        assertFalse(java.io.File(update.context.cacheDir, "maj/dalvevio.apk").exists())
    }
}
