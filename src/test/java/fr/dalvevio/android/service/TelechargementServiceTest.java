/*
 * Checks the model download path under Robolectric. One model file is copied from the test
 * resources into a temporary folder and served by a local ModelFileHost whose address goes into
 * dalvevio.modeles. Setting the app's own AUDIO role to LEGER on a freshly built ModelManager is
 * expected to start TelechargementService. The test catches that start intent, builds the service
 * from it, then checks its foreground notification, that it stops itself, and the installed model
 * set. tearDown stops the host and clears both the property and the singleton, so none of this
 * reaches the next test.
 */
package fr.dalvevio.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import unnamed.DownloadLevel;
import unnamed.ModelFileHost;
import unnamed.ModelManager;
import unnamed.Role;

@RunWith(RobolectricTestRunner.class)
public class TelechargementServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ModelFileHost host;

    @After
    public void tearDown() {
        host.stop();
        System.clearProperty("dalvevio.modeles");
        ModelManager.instance = null;
    }

    /**
     * Polls the condition, running queued main-looper tasks and sleeping 20 ms between checks so
     * work on other threads can advance; the assertion fails the test once 20 seconds pass without
     * the condition turning true.
     */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("délai dépassé", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The download job starts the service, which enters the foreground with notification 7 and,
     * once the job has fetched the file and ended, leaves the foreground and stops itself.
     */
    @Test
    public void theServiceEntersTheForegroundAndStopsOnceTheJobHasEnded() throws Exception {
        File folder = tmp.newFolder("servi");
        try (InputStream in = getClass().getResourceAsStream("/modeles/audio.gguf")) {
            Files.write(new File(folder, "audio.gguf").toPath(), in.readAllBytes());
        }
        host = new ModelFileHost(folder, 0);
        System.setProperty("dalvevio.modeles", host.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The active network reports only the unmetered capability, and this is set before the
        // manager is built.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), new NetworkCapabilities.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build());
        // Clearing the singleton here makes getInstance build a manager only after
        // dalvevio.modeles points at this test's host.
        ModelManager.instance = null;
        ModelManager manager = ModelManager.getInstance(app);

        manager.setRoleLevel(app.getPackageName(), Role.AUDIO, DownloadLevel.LEGER);
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent the shadow hands out, since each call
        // moves on to the next started service.
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        TelechargementService service = Robolectric.buildService(TelechargementService.class, started[0])
                .create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        assertEquals(7, shadow.getLastForegroundNotificationId());

        // The service is expected to end by calling stopSelf itself, not by being stopped from
        // outside.
        idleUntil(shadow::isStoppedBySelf);
        assertTrue(shadow.isForegroundStopped());
        assertEquals(Set.of("audio.gguf"), manager.getInstalledModels());
    }
}
