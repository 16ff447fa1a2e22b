/*
 * Checks the two refusals of LevelDownloader.downloadMissing under Robolectric. The first comes
 * while the job that the manager holds after setRoleLevel is active. The second comes after that
 * job is cancelled, because the network is metered.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelDownloaderTest {
    /**
     * "Comparer les 3 niveaux" is refused while the manager's download job runs, and, with level
     * files missing, on a metered network; neither refusal marks files as kept.
     */
    @Test
    fun theComparisonIsRefusedDuringADownloadAndWithoutWifi() {
        val app = RuntimeEnvironment.getApplication()
        val manager = ModelManager(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Removing NOT_METERED makes the active network metered, which matters only once the busy
        // check passes.
        shadowOf(cm).setNetworkCapabilities(
            cm.activeNetwork,
            NetworkCapabilities.Builder().removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build(),
        )
        manager.setRoleLevel(app.packageName, Role.TEXTE, DownloadLevel.LEGER)
        // The downloader is read from the manager's lazy holder, so it shares the manager's job
        // and kept files.
        val downloader = manager.levelDownloader.value as LevelDownloader

        val busy = assertThrows(IllegalStateException::class.java) {
            runBlocking { downloader.downloadMissing(LinkedHashSet()) }
        }
        assertTrue(busy.message, busy.message!!.contains("déjà en cours"))

        // Cancelling the manager's job lifts the busy refusal, so the metered check is reached.
        manager.job!!.cancel()
        val metered = assertThrows(IllegalStateException::class.java) {
            runBlocking { downloader.downloadMissing(LinkedHashSet()) }
        }
        assertTrue(metered.message, metered.message!!.contains("Wi-Fi"))
        // After both refusals no file is marked kept, and the downloader is back to idle.
        assertEquals(emptySet<String>(), manager.keptFiles)
        assertEquals(IdleState, downloader.state.value)
    }
}
