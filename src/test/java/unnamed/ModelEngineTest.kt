/*
 * Checks two behaviours of ModelEngine under Robolectric: building it reads the per-model speed
 * records stored in the "moteur" preferences and clears a stored GPU failure flag, and cancelling
 * the coroutine that runs loadModel ends that coroutine within a bounded wait.
 */
package unnamed

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class ModelEngineTest {
    @Test
    fun storedSpeedsAreReadBackAndAnOldGpuFailureFlagIsDropped() {
        val context = RuntimeEnvironment.getApplication()
        // The expected map shows how entries are parsed: the text after "vitesse." is the model id
        // and the value is split on semicolons, so "12.5;GPU;;900" becomes (12.5, GPU, null, 900).
        // "vitesse.b" is dropped because "vite" is not a number, "autre" is ignored for lacking
        // the prefix, and the unknown backend "NOPE" becomes Backend.INCONNU.
        context.getSharedPreferences("moteur", Context.MODE_PRIVATE).edit()
            .putString("vitesse.a", "12.5;GPU;;900")
            .putString("vitesse.b", "vite;GPU")
            .putString("vitesse.c", "3;NOPE;4.5")
            .putString("autre", "1;GPU")
            .putBoolean("gpu_echec", true)
            .putString("gpu_echec_detail", "chargement annulé")
            .commit()
        val engine = ModelEngine(context, File(context.filesDir, "modeles"))
        assertEquals(
            mapOf(
                "a" to SpeedRecord(12.5, Backend.GPU, null, 900L),
                "c" to SpeedRecord(3.0, Backend.INCONNU, 4.5, null),
            ),
            engine.getLoadedModels(),
        )
        // Both failure keys are gone after construction alone, with no other call on the engine.
        val prefs = context.getSharedPreferences("moteur", Context.MODE_PRIVATE)
        assertFalse(prefs.contains("gpu_echec"))
        assertFalse(prefs.contains("gpu_echec_detail"))
    }

    @Test
    fun cancellingALoadEndsTheWaitForTheEngine() {
        val context = RuntimeEnvironment.getApplication()
        val engine = ModelEngine(context, File(context.filesDir, "modeles"))
        val model = ModelEntry("m", "f", DownloadLevel.LEGER, setOf<Any>(), arrayListOf(ModelFile(1L, "m.gguf", "00", "http://x/m.gguf")))
        val load = CoroutineScope(Dispatchers.Default).launch { runCatching { engine.loadModel(model, false) } }
        // The one-second sleep lets the load start and wait for the engine before it is cancelled.
        // The loop then polls every 20 ms for up to three seconds, so a load that ignores
        // cancellation fails the assertion instead of hanging the test.
        Thread.sleep(1000)
        load.cancel()
        val end = System.currentTimeMillis() + 3000
        while (!load.isCompleted && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(load.isCompleted)
    }
}
