package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.ParcelFileDescriptor;

import android.os.SystemClock;

import fr.dalvevio.android.moteur.MoteurNatif;
import fr.dalvevio.android.service.DalvevioService;
import fr.dalvevio.client.IDalvevio;
import fr.dalvevio.client.IRappel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The service that client apps bind, called as a client would: through its binder, under a uid. */
@RunWith(RobolectricTestRunner.class)
public class DalvevioBinderTest {
    static final int UID = 10123;
    static final String PKG = "com.example.client";

    Application app;
    DalvevioService service;
    IDalvevio binder;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field usage = UsageJournal.class.getDeclaredField("instance");
        usage.setAccessible(true);
        usage.set(null, null);
        AppSingletons.reset();
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.uid = UID;
        info.signatures = new Signature[] {new Signature("30820122")};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(UID, PKG);
        ShadowBinder.setCallingUid(UID);
        service = Robolectric.buildService(DalvevioService.class).create().get();
        binder = IDalvevio.Stub.asInterface(service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    /** Stores the caller's record the way RecordParser reads it, under its signing fingerprint. */
    void grant(String statut, int parMinute, long quota) throws Exception {
        JSONObject rec = new JSONObject()
                .put("statut", statut)
                .put("empreinte", service.acces.identifiers(PKG).get(0))
                .put("distant", true)
                .put("parMinute", parMinute)
                .put("quotaDistant", quota);
        app.getSharedPreferences("acces", 0).edit()
                .putString("apps", new JSONObject().put(PKG, rec).toString()).commit();
    }

    static String refusal(ThrowingCall call) {
        try {
            call.run();
        } catch (SecurityException e) {
            return e.getMessage().split(":")[1];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("not refused");
    }

    interface ThrowingCall {
        void run() throws Exception;
    }

    /** Records what the service sends back for one request. */
    static class Rappel extends IRappel.Stub {
        final StringBuilder chunks = new StringBuilder();
        final LinkedBlockingQueue<String> end = new LinkedBlockingQueue<>();

        @Override
        public void morceau(String id, String part) {
            chunks.append(part);
        }

        @Override
        public void audio(String id, ParcelFileDescriptor pfd) {
        }

        @Override
        public void fin(String id, String json) {
            end.add("fin " + json);
        }

        @Override
        public void erreur(String id, String code, String message) {
            end.add(code);
        }

        String await() throws InterruptedException {
            String out = end.poll(30, TimeUnit.SECONDS);
            if (out == null) {
                fail("no answer");
            }
            return out;
        }
    }

    String run(String request, ParcelFileDescriptor... medias) throws Exception {
        Rappel cb = new Rappel();
        assertEquals(36, binder.lancer(request, medias, cb).length());
        return cb.await();
    }

    Map requestsOfCaller() {
        return (Map) service.noyau.loadRequests().get(PKG);
    }

    static void eventually(ThrowingCall check) throws Exception {
        long until = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError | NullPointerException e) {
                if (System.currentTimeMillis() > until) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    /**
     * version answers anyone; acces reports an app Android does not know and an unregistered one
     * as INCONNU, demanderAcces registers the calling app (not the named package) as EN_ATTENTE,
     * and an allowed app sees its rate, remote use and quota.
     */
    @Test
    public void accessIsReportedPerCallerAndAskingRegistersItAsPending() throws Exception {
        assertEquals(4, binder.version());
        ShadowBinder.setCallingUid(UID + 1);
        JSONObject unknown = new JSONObject(binder.acces());
        assertEquals("INCONNU", unknown.getString("statut"));
        binder.demanderAcces(PKG);
        assertNull(service.acces.findById(PKG));

        ShadowBinder.setCallingUid(UID);
        assertEquals("INCONNU", new JSONObject(binder.acces()).getString("statut"));
        binder.demanderAcces("some.other.app");
        assertEquals(StatutAcces.EN_ATTENTE, service.acces.findById(PKG).status);
        assertNull(service.acces.findById("some.other.app"));
        JSONObject pending = new JSONObject(binder.acces());
        assertEquals("EN_ATTENTE", pending.getString("statut"));
        assertEquals(0, pending.getInt("parMinute"));

        grant("AUTORISE", 7, 5000L);
        JSONObject allowed = new JSONObject(binder.acces());
        assertEquals("AUTORISE", allowed.getString("statut"));
        assertTrue(allowed.getBoolean("distant"));
        assertEquals(7, allowed.getInt("parMinute"));
        assertEquals(5000L, allowed.getLong("quotaDistantJour"));
        assertEquals(0L, allowed.getLong("jetonsAujourdhui"));
        assertTrue(allowed.getBoolean("compte"));
    }

    /** After registering with the relay stand-in over HTTPS, compte reads the account it computed. */
    @Test
    public void compteReadsTheRegisteredAccountFromTheRelay() throws Exception {
        RelayHost relay = new RelayHost(0);
        System.setProperty("dalvevio.relais", relay.baseUrl());
        try {
            grant("AUTORISE", 30, 0L);
            relay.results.put("j1", "{}");
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            assertTrue(service.getRelay().register("github", "jeton-github"));
            JSONObject compte = new JSONObject(binder.compte());
            assertTrue(compte.getBoolean("connecte"));
            assertEquals(1, compte.getInt("servis"));
            assertEquals(0, compte.getInt("solde"));
        } finally {
            relay.stop();
            System.clearProperty("dalvevio.relais");
        }
    }

    /** Every access-checked call throws DALVEVIO:<code> unless the caller is AUTORISE. */
    @Test
    public void callsAreRefusedUntilTheCallerIsAllowed() throws Exception {
        ShadowBinder.setCallingUid(UID + 1);
        assertEquals("ACCES_REQUIS", refusal(() -> binder.etat()));
        ShadowBinder.setCallingUid(UID);
        assertEquals("ACCES_REQUIS", refusal(() -> binder.modeles()));
        grant("EN_ATTENTE", 30, 0L);
        assertEquals("ACCES_EN_ATTENTE", refusal(() -> binder.lancer("{}", null, new Rappel())));
        grant("REFUSE", 30, 0L);
        assertEquals("ACCES_REFUSE", refusal(() -> binder.demander("TEXTE", "LEGER")));
        grant("AUTORISE", 30, 0L);
        binder.annuler("no-such-request");
    }

    /**
     * modeles lists the catalogue and marks a model present once all its files are installed;
     * etat names the text model the caller would get, its requested levels, no download running
     * and the bytes of the requested vision model's two files still to fetch.
     */
    @Test
    public void etatAndModelesDescribeTheCallersModels() throws Exception {
        grant("AUTORISE", 30, 0L);
        JSONArray before = new JSONArray(binder.modeles());
        assertEquals("texte-leger", before.getJSONObject(0).getString("id"));
        assertEquals("LEGER", before.getJSONObject(0).getString("niveau"));
        assertEquals("TEXTE", before.getJSONObject(0).getJSONArray("roles").getString(0));
        assertFalse(before.getJSONObject(0).getBoolean("present"));

        try (FileOutputStream out = new FileOutputStream(new File(service.noyau.modelsDir, "texte-leger.gguf"))) {
            out.write(new byte[2048]);
        }
        assertTrue(new JSONArray(binder.modeles()).getJSONObject(0).getBoolean("present"));
        service.noyau.setRoleLevel(PKG, Role.VISION, DownloadLevel.LEGER);
        JSONObject etat = new JSONObject(binder.etat());
        assertEquals("texte-leger", etat.getString("modele"));
        assertEquals("LEGER", etat.getString("niveau"));
        assertEquals("LEGER", etat.getJSONObject("demandes").getString("VISION"));
        assertEquals(JSONObject.NULL, etat.get("telechargement"));
        assertEquals(2048L + 1024L, etat.getLong("resteATelecharger"));
    }

    /**
     * demander stores the role's level for the calling app and drops unknown names; retirer takes
     * the role back and throws for an unknown one.
     */
    @Test
    public void demanderAndRetirerChangeTheCallersRequests() throws Exception {
        grant("AUTORISE", 30, 0L);
        binder.demander("TEXTE", "MOYEN");
        eventually(() -> assertEquals(DownloadLevel.MOYEN, requestsOfCaller().get(Role.TEXTE)));
        binder.demander("VISION", "LEGER");
        eventually(() -> assertEquals(2, requestsOfCaller().size()));
        binder.demander("NOPE", "LEGER");
        binder.demander("TEXTE", "NOPE");
        Thread.sleep(200);
        assertEquals(DownloadLevel.MOYEN, requestsOfCaller().get(Role.TEXTE));

        binder.retirer("TEXTE");
        eventually(() -> assertEquals(1, requestsOfCaller().size()));
        assertEquals(DownloadLevel.LEGER, requestsOfCaller().get(Role.VISION));
        try {
            binder.retirer("NOPE");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    ParcelFileDescriptor media(int bytes) throws Exception {
        File file = File.createTempFile("media", null, app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * A request still gets its id when refused; the refusal comes as erreur: an unreadable or
     * unknown request and too many or too big media are INVALIDE, calls over parMinute in a minute
     * are LIMITE_ATTEINTE, and local-only work with no model is MODELE_ABSENT, or
     * EN_TELECHARGEMENT while a download runs. No finished request stays registered for annuler.
     */
    @Test
    public void lancerRefusalsComeBackAsErrors() throws Exception {
        grant("AUTORISE", 2, 0L);
        assertEquals("INVALIDE", run("{pas du json"));
        assertEquals("INVALIDE", run("{\"role\":\"NOPE\"}"));
        assertEquals("LIMITE_ATTEINTE", run("{}"));

        grant("AUTORISE", 30, 0L);
        ParcelFileDescriptor[] nine = new ParcelFileDescriptor[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = media(1);
        }
        assertEquals("INVALIDE", run("{}", nine));
        assertEquals("INVALIDE", run("{}", media(26214401)));
        assertEquals("INVALIDE", run("{\"type\":\"dessiner\"}"));

        assertEquals("MODELE_ABSENT", run("{\"type\":\"transcrire\",\"role\":\"VISION\"}"));
        ModelState s = (ModelState) service.noyau.state.getValue();
        service.noyau.state.setValue(new ModelState(s.plan, s.current, s.installed, new Triple("vision.gguf", 10L, 2048L), null, s.requests));
        assertEquals("EN_TELECHARGEMENT", run("{\"type\":\"parler\",\"role\":\"VISION\"}"));
        eventually(() -> assertTrue(service.cancelTokens.isEmpty()));
    }

    /** A package fully removed from the phone loses its model requests. */
    @Test
    public void aRemovedPackageLosesItsRequests() throws Exception {
        java.util.LinkedHashMap requests = new java.util.LinkedHashMap();
        requests.put(PKG, java.util.Collections.singletonMap(Role.TEXTE, DownloadLevel.MOYEN));
        service.noyau.saveRequests(requests);
        Intent removed = new Intent("android.intent.action.PACKAGE_FULLY_REMOVED", android.net.Uri.parse("package:" + PKG));
        android.content.BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(removed).get(0);
        receiver.setPendingResult(new android.content.BroadcastReceiver.PendingResult(0, null, null, 2, false, false, null, 0, 0));
        receiver.onReceive(app, removed);
        eventually(() -> assertNull(requestsOfCaller()));
    }

    /** Runs the engine stand-in with the arguments that the engine's service is bound with. */
    void serveEngineWhenBound() {
        Thread watcher = new Thread(() -> {
            Intent bound;
            while ((bound = shadowOf(app).peekNextStartedService()) == null) {
                SystemClock.sleep(20);
            }
            MoteurNatif.INSTANCE.lancerServeur(bound.getStringArrayExtra("args"), new File(app.getFilesDir(), "moteur.log").getPath(), "");
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    /**
     * A chat runs on the local engine, streamed as morceaux then fin; the same request again is
     * replayed from the response cache in 24-code-point morceaux, and annuler stops a replay
     * between two of them with ANNULE.
     */
    @Test
    public void aChatIsStreamedLocallyThenServedFromTheCache() throws Exception {
        grant("AUTORISE", 30, 0L);
        try (FileOutputStream out = new FileOutputStream(new File(service.noyau.modelsDir, "texte-leger.gguf"))) {
            out.write(new byte[2048]);
        }
        serveEngineWhenBound();
        String request = "{\"execution\":\"LOCAL\",\"messages\":[{\"role\":\"user\",\"texte\":\"Bonjour le monde, comment vas-tu aujourd hui ?\"}]}";
        try {
            Rappel first = new Rappel();
            binder.lancer(request, null, first);
            JSONObject fin = new JSONObject(first.await().substring(4));
            assertEquals("LOCAL", fin.getString("origine"));
            assertEquals(first.chunks.toString(), fin.getString("texte"));
            assertFalse(first.chunks.toString().isEmpty());
            assertEquals(fin.getLong("jetonsEntree") + fin.getLong("jetonsSortie"),
                    new JSONObject(binder.acces()).getLong("jetonsAujourdhui"));

            Rappel again = new Rappel();
            binder.lancer(request, null, again);
            JSONObject cached = new JSONObject(again.await().substring(4));
            assertTrue(cached.getBoolean("cache"));
            assertEquals(first.chunks.toString(), again.chunks.toString());

            Rappel cancelled = new Rappel() {
                @Override
                public void morceau(String id, String part) {
                    super.morceau(id, part);
                    ((DalvevioBinder) binder).annuler(id);
                }
            };
            binder.lancer(request, null, cancelled);
            assertEquals("ANNULE", cancelled.await());
            assertEquals(first.chunks.substring(0, 24), cancelled.chunks.toString());
        } finally {
            if (MoteurNatif.socket != null) {
                MoteurNatif.socket.close();
            }
        }
    }

    /** Waits for the answer while the main looper runs, as it delivers the engine's real binding. */
    String awaitLooping(Rappel cb) throws Exception {
        long until = System.currentTimeMillis() + 30000;
        String out;
        while ((out = cb.end.poll(20, TimeUnit.MILLISECONDS)) == null) {
            assertTrue("no answer", System.currentTimeMillis() < until);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return out;
    }

    /**
     * Chats on the text model and transcriptions on the audio model, in turn, three times: each
     * switch unbinds the engine's service, which stops its own server, and the next server waits
     * for the port, so each request gets its fin from the model it asked for.
     */
    @Test
    public void switchingModelsStopsTheEngineSoEachRequestIsAnswered() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        grant("AUTORISE", 30, 0L);
        for (String name : new String[] {"texte-leger.gguf", "audio.gguf"}) {
            try (FileOutputStream out = new FileOutputStream(new File(service.noyau.modelsDir, name))) {
                out.write(new byte[name.startsWith("audio") ? 1024 : 2048]);
            }
        }
        String chat = "{\"execution\":\"LOCAL\",\"confidentiel\":true,\"messages\":[{\"role\":\"user\",\"texte\":\"Bonjour\"}]}";
        try {
            for (int i = 0; i < 6; i++) {
                String[] step = i % 2 == 0 ? new String[] {chat, "texte-leger"} : new String[] {"{\"type\":\"transcrire\",\"role\":\"AUDIO\"}", "audio"};
                Rappel cb = new Rappel();
                binder.lancer(step[0], step[1].equals("audio") ? new ParcelFileDescriptor[] {media(64)} : null, cb);
                String end = awaitLooping(cb);
                assertTrue(end, end.startsWith("fin "));
                assertEquals(step[1], new JSONObject(end.substring(4)).getString("modele"));
            }
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            if (MoteurNatif.socket != null) {
                MoteurNatif.socket.close();
            }
        }
    }
}
