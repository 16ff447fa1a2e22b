package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import fr.dalvevio.android.service.TelechargementService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ModelManager's jobs: the catalogue, requests → plan → state, the download job and the orphans. */
@RunWith(RobolectricTestRunner.class)
public class ModelManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private ModelFileHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
        System.clearProperty("dalvevio.modeles");
    }

    private static byte[] served(String name) throws IOException {
        try (InputStream in = ModelManagerTest.class.getResourceAsStream("/modeles/" + name)) {
            return in.readAllBytes();
        }
    }

    private static void install(ModelManager manager, String... names) throws IOException {
        for (String name : names) {
            Files.write(new File(manager.modelsDir, name).toPath(), served(name));
        }
    }

    private void network(boolean unmetered) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities.Builder builder = new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkCapabilities caps = unmetered
                ? builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build()
                : builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build();
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper (the manager's scope) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("délai dépassé", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void awaitJob(ModelManager manager) throws InterruptedException {
        await(() -> manager.job == null || !manager.job.isActive());
    }

    private static ModelEntry entry(ModelManager manager, String id) {
        for (ModelEntry e : manager.catalogue.entries) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void catalogueFilesGetTheBaseSettingAndVariantsKeepTheirFilesInOrder() {
        System.setProperty("dalvevio.modeles", "http://hote.test/m/");
        ModelManager manager = new ModelManager(app);

        ModelEntry vision = entry(manager, "vision");
        assertEquals(DownloadLevel.LEGER, vision.level);
        assertEquals(Set.of(Role.VISION), vision.roles);
        assertEquals("vision.gguf", vision.files.get(0).name);
        assertEquals("vision-mmproj.gguf", vision.files.get(1).name);
        ModelFile mmproj = vision.files.get(1);
        assertEquals(1024L, mmproj.size);
        assertEquals("http://hote.test/m/vision-mmproj.gguf", mmproj.url);
        assertEquals("4c8e17691c68585769a9729d69120e3c54daada6c1c255406945c7e6b9c992c2", mmproj.sha256);
        assertEquals(DownloadLevel.LOURD, entry(manager, "texte-lourd").level);
        assertTrue(manager.modelsDir.isDirectory());
    }

    /**
     * Requests are stored per package; this app's own choice wins over another package's higher
     * level; the plan lists the files of the chosen entries; an installed file counts only at its
     * catalogue size; removing a package's requests drops them from the plan.
     */
    @Test
    public void requestsMakeThePlanAndTheState() throws IOException {
        ModelManager manager = new ModelManager(app);
        manager.setRoleLevel("autre.app", Role.TEXTE, DownloadLevel.LOURD);
        manager.setRoleLevel("autre.app", Role.VISION, DownloadLevel.LEGER);
        manager.setRoleLevel(app.getPackageName(), Role.TEXTE, DownloadLevel.MOYEN);

        assertEquals(Map.of(Role.TEXTE, DownloadLevel.LOURD, Role.VISION, DownloadLevel.LEGER),
                manager.loadRequests().get("autre.app"));
        assertEquals(List.of("texte-moyen.gguf", "vision.gguf", "vision-mmproj.gguf"),
                List.copyOf(manager.currentRequests().files.keySet()));

        install(manager, "vision.gguf");
        Files.write(new File(manager.modelsDir, "vision-mmproj.gguf").toPath(), new byte[10]);
        assertEquals(Set.of("vision.gguf"), manager.getInstalledModels());

        manager.removeRequest("autre.app");
        assertFalse(manager.loadRequests().containsKey("autre.app"));
        assertEquals(List.of("texte-moyen.gguf"), List.copyOf(manager.currentRequests().files.keySet()));
        ModelState state = (ModelState) manager.sharedState.getValue();
        assertEquals(Set.of("texte-moyen.gguf"), state.plan.files.keySet());
        assertFalse(state.requests.containsKey("autre.app"));
    }

    /**
     * The target is the caller's stored level, else its highest level, else the argument, raised
     * to this app's own highest; an absent target falls back to the lowest installed family entry
     * at or above it, else the highest below, else nothing.
     */
    @Test
    public void selectModelFallsBackWithinTheFamily() throws IOException {
        ModelManager manager = new ModelManager(app);
        install(manager, "texte-leger.gguf", "texte-lourd.gguf");

        assertEquals("texte-leger", manager.selectModel("p", Role.TEXTE, DownloadLevel.LEGER).id);
        assertEquals("texte-lourd", manager.selectModel("p", Role.TEXTE, DownloadLevel.MOYEN).id);
        manager.setRoleLevel("p", Role.AUDIO, DownloadLevel.LOURD);
        assertEquals("texte-lourd", manager.selectModel("p", Role.TEXTE, DownloadLevel.LEGER).id);
        assertNull(manager.selectModel("p", Role.AUDIO, DownloadLevel.LEGER));

        new File(manager.modelsDir, "texte-lourd.gguf").delete();
        assertEquals("texte-leger", manager.selectModel("q", Role.TEXTE, DownloadLevel.LOURD).id);
        install(manager, "texte-moyen.gguf");
        manager.setRoleLevel(app.getPackageName(), Role.TEXTE, DownloadLevel.LOURD);
        assertEquals("texte-moyen", manager.selectModel("q", Role.TEXTE, DownloadLevel.LEGER).id);
    }

    /** A remote role with its server on, its key stored and its switch on stays off: the allowlist is empty. */
    @Test
    public void aRemoteRoleIsRefusedWhileTheAllowlistIsEmpty() {
        ModelManager manager = new ModelManager(app);
        manager.storeKey(RemoteServer.PROD, "cle-serveur");
        app.getSharedPreferences("reglages", 0).edit().putBoolean("role.TEXTE", true).commit();

        assertFalse(manager.isRoleEnabled(Role.TEXTE, true));
    }

    /** With the "wifi" setting on (default) only an unmetered network allows downloads; off, any network does. */
    @Test
    public void downloadsNeedAnUnmeteredNetworkUnlessTheSettingIsOff() {
        ModelManager manager = new ModelManager(app);
        network(true);
        assertTrue(manager.hasWifi());
        network(false);
        assertFalse(manager.hasWifi());
        app.getSharedPreferences("reglages", 0).edit().putBoolean("wifi", false).commit();
        assertTrue(manager.hasWifi());
    }

    /**
     * A request for files not on the phone starts the download service and the job, which fetches
     * each missing plan file from the model host, resuming a partial file from its end, and
     * leaves them verified and installed with no progress or error left in the state.
     */
    @Test
    public void aRequestDownloadsTheMissingFilesResumingAPartialOne() throws Exception {
        File folder = tmp.newFolder("servi");
        byte[] moyen = served("texte-moyen.gguf");
        // The host's first 1000 bytes are wrong: only a resumed download gives the right file.
        byte[] hosted = moyen.clone();
        Arrays.fill(hosted, 0, 1000, (byte) 0);
        Files.write(new File(folder, "texte-moyen.gguf").toPath(), hosted);
        for (String name : List.of("vision.gguf", "vision-mmproj.gguf")) {
            Files.write(new File(folder, name).toPath(), served(name));
        }
        host = new ModelFileHost(folder, 0);
        System.setProperty("dalvevio.modeles", host.baseUrl());
        ModelManager manager = new ModelManager(app);
        network(true);
        Files.write(new File(manager.modelsDir, "texte-moyen.gguf.part").toPath(), Arrays.copyOf(moyen, 1000));

        manager.setRoleLevel(app.getPackageName(), Role.TEXTE, DownloadLevel.MOYEN);
        manager.setRoleLevel(app.getPackageName(), Role.VISION, DownloadLevel.LEGER);
        awaitJob(manager);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TelechargementService.class.getName(), started.getComponent().getClassName());
        assertEquals(Set.of("texte-moyen.gguf", "vision.gguf", "vision-mmproj.gguf"), manager.getInstalledModels());
        assertArrayEquals(moyen, Files.readAllBytes(new File(manager.modelsDir, "texte-moyen.gguf").toPath()));
        ModelState state = (ModelState) manager.sharedState.getValue();
        assertNull(state.progress);
        assertNull(state.error);
        assertEquals("texte-moyen", state.current.id);
    }

    /** A metered network only leaves the waiting message; a file failing its check is not installed and its error is shown. */
    @Test
    public void theJobWaitsForWifiAndReportsAFileThatFailsItsCheck() throws Exception {
        File folder = tmp.newFolder("servi");
        Files.write(new File(folder, "audio.gguf").toPath(), new byte[1024]);
        host = new ModelFileHost(folder, 0);
        System.setProperty("dalvevio.modeles", host.baseUrl());
        ModelManager manager = new ModelManager(app);
        network(false);

        manager.setRoleLevel(app.getPackageName(), Role.AUDIO, DownloadLevel.LEGER);
        awaitJob(manager);
        assertEquals("En attente du Wi-Fi.", ((ModelState) manager.sharedState.getValue()).error);

        network(true);
        manager.restart();
        awaitJob(manager);
        ModelState state = (ModelState) manager.sharedState.getValue();
        assertTrue(state.error, state.error.contains("audio.gguf"));
        assertEquals(Set.of(), manager.getInstalledModels());
        assertFalse(new File(manager.modelsDir, "audio.gguf").exists());
    }

    /**
     * A file no longer wanted goes a day after it was first seen and gets its first-seen time
     * stored until then; a file in use is spared; a partial file no longer wanted is deleted.
     */
    @Test
    public void cleanOrphansDeletesUnwantedFilesAfterADay() throws Exception {
        ModelManager manager = new ModelManager(app);
        install(manager, "texte-leger.gguf", "audio.gguf", "vision.gguf");
        Files.write(new File(manager.modelsDir, "texte-lourd.gguf.part").toPath(), new byte[5]);
        long dayAndHourAgo = System.currentTimeMillis() - 25 * 3600000L;
        manager.prefs.edit().putString("orphelins", new JSONObject().put("texte-leger.gguf", dayAndHourAgo).toString()).commit();
        manager.keptFiles = Set.of("vision.gguf");

        manager.cleanOrphans();

        assertEquals(Set.of("audio.gguf", "vision.gguf"), manager.getInstalledModels());
        assertFalse(new File(manager.modelsDir, "texte-lourd.gguf.part").exists());
        JSONObject stored = new JSONObject(manager.prefs.getString("orphelins", "{}"));
        assertFalse(stored.has("texte-leger.gguf"));
        assertTrue(System.currentTimeMillis() - stored.getLong("audio.gguf") < 60000);
    }
}
