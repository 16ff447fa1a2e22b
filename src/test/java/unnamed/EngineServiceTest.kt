package unnamed

import android.content.ComponentName
import android.os.Looper
import fr.dalvevio.android.moteur.MoteurNatif
import fr.dalvevio.android.moteur.MoteurService
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * ModelEngine.loadModel binding MoteurService for real (Robolectric creates the bound service), which
 * runs the native-engine stand-in on 127.0.0.1:8190, closed after each test so the port is free.
 */
@RunWith(RobolectricTestRunner::class)
class EngineServiceTest {
    @After
    fun tearDown() {
        System.clearProperty("robolectric.bindRealServices")
        MoteurNatif.socket?.close()
    }

    private fun load(engine: ModelEngine, model: ModelEntry): ClientSettings {
        val result = CompletableFuture.supplyAsync { runBlocking { engine.loadModel(model, false) } }
        val end = System.currentTimeMillis() + 30000
        while (!result.isDone) {
            assertTrue("moteur pas prêt", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result.get()
    }

    /**
     * Without OpenCL the engine starts on the processor (no layers offloaded), waits until the
     * server lists its alias, records the measured speed and the state file, and a second load of
     * the same model reuses the running server with the same key.
     */
    @Test
    fun loadModelStartsTheEngineServiceOnTheProcessorAndReusesIt() {
        System.setProperty("robolectric.bindRealServices", "true")
        val app = RuntimeEnvironment.getApplication()
        // Set by the system on a phone; empty under Robolectric.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        val manager = ModelManager(app)
        val model = manager.catalogue.entries.first { it.id == "texte-leger" }
        File(manager.modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))

        val settings = load(manager.engine, model)

        assertEquals("http://127.0.0.1:8190/v1", settings.baseUrl)
        assertTrue(settings.local)
        assertTrue(settings.apiKey!!.matches(Regex("[0-9a-f]{48}")))
        assertTrue(settings.model.matches(Regex("dalvevio-[0-9a-f]{48}")))
        assertEquals("texte-leger", manager.engine.loadedModelId)
        assertTrue(File(app.filesDir, "moteur.log").readText().contains("offloaded 0/33 layers to GPU"))
        assertTrue(manager.engine.getLoadedModels().containsKey("texte-leger"))
        val etat = File(app.filesDir, "etat.txt").readText()
        assertTrue(etat, etat.contains("(voulu : processeur)") && etat.contains("pas d'OpenCL sur ce téléphone"))

        val again = load(manager.engine, model)
        assertEquals(settings.apiKey, again.apiKey)
        assertEquals(settings.model, again.model)
    }

    /**
     * A refused bind fails a processor load with LIAISON: it reaches the caller, is written to
     * processeur-echec.txt, counts no GPU failure and leaves nothing loaded.
     */
    @Test
    fun aRefusedBindFailsTheLoadAsAProcessorFailure() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MoteurService::class.java))
        val manager = ModelManager(app)
        val model = manager.catalogue.entries.first { it.id == "texte-leger" }

        val failure = assertThrows(EngineException::class.java) {
            runBlocking { manager.engine.loadModel(model, false) }
        }

        assertEquals(FailureKind.LIAISON, failure.kind)
        val report = File(app.filesDir, "processeur-echec.txt").readText()
        assertTrue(report, report.contains("processeur · liaison refusée"))
        assertFalse(app.getSharedPreferences("moteur", 0).contains("gpu_echecs"))
        assertNull(manager.engine.loadedModelId)
    }
}
