/*
 * Renders ModelStatusContent in a Robolectric activity against a real ModelManager fed by a local
 * ModelFileHost, then checks the texts shown and that the retry button downloads the missing
 * files. The "dalvevio.modeles" property points the manager at the host and is set before the
 * manager is built; tearDown stops the host and clears the property. A metered network makes the
 * first job stop on the Wi-Fi wait, and that is the error the panel displays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The model panel, through a real ModelManager: the served model, the download error and its retry. */
@RunWith(RobolectricTestRunner.class)
public class ModelStatusPanelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ModelFileHost host;

    @After
    public void tearDown() {
        host.stop();
        System.clearProperty("dalvevio.modeles");
    }

    private static void copy(String name, File folder) throws Exception {
        try (InputStream in = ModelStatusPanelTest.class.getResourceAsStream("/modeles/" + name)) {
            Files.write(new File(folder, name).toPath(), in.readAllBytes());
        }
    }

    /**
     * Replaces the active network's capabilities with Wi-Fi transport, with or without
     * NOT_METERED; under the manager's default setting, only the unmetered case allows downloads.
     */
    private static void network(boolean unmetered) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities.Builder caps = new NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), unmetered
                ? caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build()
                : caps.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build());
    }

    /**
     * Idles the main looper, where the manager's scope runs, until the job is null or inactive or
     * 20 s pass; a null job ends the wait at once.
     */
    private static void awaitJob(ModelManager manager) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (manager.job != null && manager.job.isActive()) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Pre-order walk that collects every TextView's text, including Buttons because Button extends
     * TextView; the list keeps view-tree order, which the exact-list assertion relies on.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thePanelShowsTheServedModelAndTheDownloadErrorWhoseRetryFetchesTheMissingFiles() throws Exception {
        File served = tmp.newFolder("servi");
        copy("vision.gguf", served);
        copy("vision-mmproj.gguf", served);
        host = new ModelFileHost(served, 0);
        System.setProperty("dalvevio.modeles", host.baseUrl());
        ModelManager manager = new ModelManager(RuntimeEnvironment.getApplication());
        // texte-leger is copied straight into modelsDir and is not on the host, so it counts as
        // installed without a download, while the two vision files must be fetched.
        copy("texte-leger.gguf", manager.modelsDir);
        network(false);
        // A request under another package's name still feeds the plan, so the job wants the vision
        // files and stops on the metered network.
        manager.setRoleLevel("com.example.client", Role.TEXTE, DownloadLevel.LEGER);
        manager.setRoleLevel("com.example.client", Role.VISION, DownloadLevel.LEGER);
        awaitJob(manager);
        ModelState state = (ModelState) manager.sharedState.getValue();

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        long now = System.currentTimeMillis();
        ContentHost.setContent(activity, new ComposableBlock(1, true, new ModelStatusContent(state.current, manager, null, new ThemeColors(),
                state, now, "Modèles", BoxedValues.mutableStateOf(Map.of()), now, BoxedValues.mutableStateOf(List.of()),
                BoxedValues.mutableStateOf(false))));
        View root = activity.findViewById(android.R.id.content);
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // Expected order: heading, the current entry's label with its size, the speed line, the
        // waiting error, the retry button, then "Reliées" and "C".
        assertEquals(List.of("Modèles", "LFM3 léger · 2 Ko", "Vitesse pas encore mesurée", "En attente du Wi-Fi.",
                "Relancer le téléchargement", "Reliées", "C"), shown);

        // The network becomes unmetered before the click so that the restarted job can download;
        // the button is found by its text among the touchable views.
        network(true);
        Button retry = null;
        for (View view : root.getTouchables()) {
            if (view instanceof Button && "Relancer le téléchargement".contentEquals(((Button) view).getText())) {
                retry = (Button) view;
            }
        }
        assertNotNull(retry);
        retry.performClick();
        awaitJob(manager);
        // All three files installed shows the retry fetched both vision files from the host and
        // kept the preinstalled one.
        assertEquals(java.util.Set.of("texte-leger.gguf", "vision.gguf", "vision-mmproj.gguf"), manager.getInstalledModels());
    }
}
