/*
 * Serves the IDalvevio binder interface for client apps. Each call identifies the caller by Binder
 * calling uid, through requireCallerAccess or the pairing store, then either answers at once with
 * a JSON string built from service state or hands work to coroutines on the service scope. lancer
 * is the main path: it applies a per-app one-minute sliding rate limit and copies up to 8 media
 * descriptors into cache files of at most 25 MiB each. It then records a trace event in the
 * journal and launches the request coroutine, registered in cancelTokens so annuler can cancel it
 * by the returned id. State shared through DalvevioService includes the account session cache, the
 * rate-limit windows guarded by the mutex object, the journal and the cancel map.
 */
package unnamed;

import kotlin.collections.SetsKt;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import fr.dalvevio.android.service.DalvevioService;
import fr.dalvevio.client.IDalvevio;
import fr.dalvevio.client.IRappel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Triple;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Binder stub given to clients; inside these methods Binder.getCallingUid returns the uid of the
 * remote app making the current transaction, which is how every call finds its access record.
 */
public final class DalvevioBinder extends IDalvevio.Stub {
    public final DalvevioService service;
    
    public DalvevioBinder(DalvevioService service) {
        super();
        this.service = service;
    }

    /**
     * Reports the caller's own pairing without requiring access: an unknown uid gets statut
     * INCONNU, distant false and parMinute 0, and compte is always true. Remote use and the
     * per-minute quota are reported only when the state is AUTORISE, so a paired but refused app
     * sees false and 0.
     */
    @Override
    public final String acces() {
        DalvevioService service = this.service;
        AccessRegistry access = service.getAcces();
        int uid = Binder.getCallingUid();
        AppClient enregistrement = access.forUid(uid);
        AccessGrant app = null;
        if (enregistrement != null) {
            app = enregistrement.grant;
        }
        JsonObject out = new JsonObject();
        StatutAcces statut = StatutAcces.INCONNU;
        // The assignment inside the condition copies the record's state; a null state falls back
        // to INCONNU, as does having no record at all.
        if (app != null && (statut = app.status) == null) {
            statut = StatutAcces.INCONNU;
        }
        out.put(statut.name(), "statut");
        boolean distant;
        if (app != null) {
            distant = app.status == StatutAcces.AUTORISE && app.remoteAllowed;
        } else {
            distant = false;
        }
        out.putBoolean("distant", distant);
        int quota = 0;
        if (app != null) {
            quota = app.status == StatutAcces.AUTORISE ? (int) app.parMinute : 0;
        }
        out.put(quota, "parMinute");
        out.putBoolean("compte", true);

        // Today's usage is added only for authorised apps: jetonsAujourdhui totals this record's
        // entries from the usage map grouped per record for today, with an empty map when the app
        // has none, and jetonsDistantAujourdhui comes from dureeA over the same usage map.
        if (enregistrement != null) {
            String id = enregistrement.id;
            if (app != null) {
                if (app.status == StatutAcces.AUTORISE) {
                    LocalDate today = LocalDate.now();
                    Map tous = (Map) service.getUsage().state.getValue();
                    Map mesJetons = (Map) ComposeUtils.groupUsageByDate(tous, today).get(id);
                    if (mesJetons == null) {
                        mesJetons = MapUtils.EMPTY;
                    }
                    out.put(ComposeUtils.sumUsage(mesJetons).totalTokens(), "jetonsAujourdhui");
                    out.put(ComposeUtils.sumDurationForDate((Map) service.getUsage().state.getValue(), id, today), "jetonsDistantAujourdhui");
                    out.put(app.dailyLimit, "quotaDistantJour");
                }
            }
        }
        return out.toString();
    }

    /**
     * Cancels the job that lancer registered under this request id; an id with no registered job
     * is silently ignored.
     */
    @Override
    public final void annuler(String idRequete) {
        DalvevioService service = this.service;
        service.requireAccess();
        Job job = (Job) service.cancelTokens.get(idRequete);
        if (job != null) {
            job.cancel(null);
        }
    }

    /// Lecture du solde, avec un cache de session en memoire valable 60 s.
    @Override
    public final String compte() {
        this.service.requireAccess();
        boolean connecte = LazyFactory.estConnecte(this.service);
        JsonObject compte = null;
        if (connecte) {
            DalvevioService service = this.service;
            long maintenant = System.currentTimeMillis();
            Pair cache = null;
            Pair session = service.accountCache;
            if (session != null) {
                // The session pair holds the fetch time in first and the account JSON in second;
                // an age from 0 to 59999 ms reuses it. Fetched at t and read at t+45000 gives
                // 45000 and reuses it, while a negative age after a clock change forces a new
                // fetch.
                long age = maintenant - ((Number) session.getFirst()).longValue();
                if (0L <= age && age < 60000L) {
                    cache = session;
                }
            }
            if (cache != null) {
                compte = (JsonObject) cache.getSecond();
            } else {
                // On a cache miss, whatever fetchAccount returns, null included, is stored with
                // the current time, so an empty result is also reused for the next 60 s.
                CommunityRelay res = service.getRelay();
                compte = res.fetchAccount(5L);
                Pair last = new Pair(maintenant, compte);
                service.accountCache = last;
            }
        }
        boolean stripe = false;
        if (compte != null) {
            JsonObject achats = compte.optObject("achats");
            if (achats != null) {
                stripe = achats.optBoolean("stripe", false);
            }
        }
        // With no account every numeric field is 0 and connecte is false, while communaute reports
        // only the connection state.
        JsonObject out = new JsonObject();
        out.putBoolean("connecte", compte != null);
        out.putBoolean("communaute", connecte);
        out.put(compte != null ? compte.optLong("solde", 0L) : 0L, "solde");
        out.put(compte != null ? compte.optLong("consommeAujourdhui", 0L) : 0L, "consommeAujourdhui");
        out.put(compte != null ? compte.optLong("plafondJour", 0L) : 0L, "plafondJour");
        out.put(compte != null ? compte.optLong("servis", 0L) : 0L, "servis");
        out.putBoolean("achatPossible", stripe);
        return out.toString();
    }

    /**
     * Unknown role or level names are logged and the request is dropped instead of throwing back
     * to the client; DemandCoroutine is launched for the caller's app id only when both names
     * parse.
     */
    @Override
    public final void demander(String role, String niveau) {
        DalvevioService service = this.service;
        String idApp = service.requireAccess().id;
        Object resultRole;
        try {
            resultRole = Role.valueOf(role);
        } catch (Throwable error) {
            resultRole = new Failure(error);
        }
        Role roleEnum = (Role) (resultRole instanceof Failure ? null : resultRole);
        if (roleEnum == null) {
            Log.w("DALVEVIO", "r\u00f4le inconnu : " + role);
        } else {
            Object resultNiveau;
            try {
                resultNiveau = DownloadLevel.valueOf(niveau);
            } catch (Throwable error) {
                resultNiveau = new Failure(error);
            }
            DownloadLevel niveauEnum = (DownloadLevel) (resultNiveau instanceof Failure ? null : resultNiveau);
            if (niveauEnum == null) {
                Log.w("DALVEVIO", "niveau inconnu : " + niveau);
            } else {
                Builders.launch(service.scope, null, new DemandCoroutine(service, idApp, roleEnum, niveauEnum), 3);
            }
        }
    }

    /**
     * Acts on the calling uid and not on the package argument: a record still in state INCONNU is
     * revoked through the pairing store, while no record or any other state leaves everything
     * unchanged.
     */
    @Override
    public final void demanderAcces(String idPaquet) {
        DalvevioService service = this.service;
        AccessRegistry acces = service.getAcces();
        int uid = Binder.getCallingUid();
        AppClient enregistrement = acces.forUid(uid);
        if (enregistrement != null && enregistrement.grant.status == StatutAcces.INCONNU) {
            AccessRegistry acces2 = service.getAcces();
            String id = enregistrement.id;
            acces2.register(id);
        }
    }

    /**
     * Builds the caller's model status after calling prefetchModels with false (prechauffer passes
     * true): the text model chosen at LEGER level for this app, download progress, roles allowed
     * remotely, pending demands and bytes still to fetch.
     */
    @Override
    public final String etat() {
        DalvevioService service = this.service;
        AppClient app = service.requireAccess();
        service.prewarm(app, false);
        String id = app.id;
        ModelManager core = service.getNoyau();
        ModelState etat = (ModelState) core.sharedState.getValue();
        ModelManager core2 = service.getNoyau();
        ModelEntry modele = core2.selectModel(id, Role.TEXTE, DownloadLevel.LEGER);
        JsonObject out = new JsonObject();
        out.put(modele != null ? modele.id : "", "modele");
        DownloadLevel niveauModele;
        String nomNiveau;
        if (modele == null || (niveauModele = modele.level) == null || (nomNiveau = niveauModele.name()) == null) {
            nomNiveau = "";
        }
        out.put(nomNiveau, "niveau");
        // The progress triple holds received bytes in second and total in third; with no download
        // running, telechargement is written as a null object.
        Triple progression = etat.progress;
        JsonObject tel = null;
        if (progression != null) {
            long recu = ((Number) progression.getSecond()).longValue();
            long total = ((Number) progression.getThird()).longValue();
            JsonObject t = new JsonObject();
            t.put(recu, "recu");
            t.put(total, "total");
            tel = t;
        }
        out.put(tel, "telechargement");

        // A role is listed when the model manager reports it active for the app's allowRemote
        // flag, which is looked up again by id for each role.
        ArrayList autorises = new ArrayList<>();
        Iterator iterator = Role.ENTRIES.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Role r = (Role) element;
            ModelManager core3 = service.getNoyau();
            AccessRegistry acces = service.getAcces();
            if (core3.isRoleEnabled(r, acces.findById(id).remoteAllowed)) {
                autorises.add(element);
            }
        }
        ArrayList noms = new ArrayList<>(CollectionUtils.sizeOrDefault(autorises));
        for (Object element : autorises) {
            Role it = (Role) element;
            noms.add(it.name());
        }
        JsonArray array = new JsonArray(noms);
        out.put(array, "distantAutorise");

        JsonObject demandes = new JsonObject();
        Map mesDemandes = (Map) etat.requests.get(id);
        if (mesDemandes == null) mesDemandes = MapUtils.EMPTY;
        for (Object otherElement : mesDemandes.entrySet()) {
            Map.Entry entry = (Map.Entry) otherElement;
            Role role = (Role) entry.getKey();
            DownloadLevel niveau = (DownloadLevel) entry.getValue();
            demandes.put(niveau.name(), role.name());
        }
        out.put(demandes, "demandes");

        // Remaining bytes are the catalogue sizes of manifest files not yet present, minus bytes
        // already received in the current download; files unknown to the catalogue count as 0.
        // Missing files of 300 and 200 bytes with 120 received give 380.
        long aTelecharger = 0L;
        for (String it : (Set<String>) SetsKt.minus(etat.plan.files.keySet(), (Iterable) etat.installed)) {
            ModelManager core4 = service.getNoyau();
            ModelFile asset = core4.catalogue.findFile(it);
            long taille = asset != null ? asset.size : 0L;
            aTelecharger += taille;
        }
        Triple progression2 = etat.progress;
        long recu = progression2 != null ? ((Number) progression2.getSecond()).longValue() : 0L;
        long elementsManquants = aTelecharger - recu;
        out.put(elementsManquants, "resteATelecharger");
        String erreur = etat.error;
        if (erreur == null) {
            erreur = "";
        }
        out.put(erreur, "erreurTelechargement");

        return out.toString();
    }

    /**
     * Returns the new request id at once, while the work runs in DalvevioRequestCoroutine. A
     * rejection decided here does not throw; it is handed over in rejetHolder, so rejected
     * requests still get an id.
     */
    @Override
    public final String lancer(String requeteJson, ParcelFileDescriptor[] medias, IRappel callback) {
        try {
            DalvevioService service = this.service;
            AppClient app = service.requireAccess();
            String uuid = UUID.randomUUID().toString();

            if (medias == null) {
                medias = new ParcelFileDescriptor[0];
            }

            RateLimiter limit = this.service.rateLimiter;
            String key = app.id;
            // A parMinute of 0 or below would reject every call, since the deque
            // length can never be smaller.
            int part = app.grant.parMinute;
            long now = System.currentTimeMillis();
            RequestRejection rejet = null;
            // Per-app sliding window: timestamps 60 s old or more are dropped from the front, then
            // the call is admitted only while fewer than parMinute remain. With parMinute 3 and
            // calls at 0, 10 and 20 s, a call at 30 s is rejected and one at 61 s is admitted once
            // the 0 s entry expires. Holding the lock keeps two binder threads from both taking
            // the last slot.
            synchronized (limit) {
                HashMap horodatages = limit.windows;
                Object orDefault = horodatages.get(key);
                if (orDefault == null) {
                    orDefault = new ArrayDeque<Long>();
                    horodatages.put(key, orDefault);
                }
                ArrayDeque<Long> file = (ArrayDeque<Long>) orDefault;
                while (!file.isEmpty()) {
                    if (file.isEmpty()) throw new NoSuchElementException("ArrayDeque is empty.");
                    if (now - file.getFirst() < 60000L) break;
                    file.removeFirst();
                }
                if (file.size() < part) {
                    file.addLast(now);
                } else {
                    rejet = new RequestRejection("LIMITE_ATTEINTE", StringFormat.format("Trop de demandes : au plus ", app.grant.parMinute, " par minute pour cette app."));
                }
            }
            // The media count is checked only after the rate limit passed, so the rate-limit
            // rejection wins; more than 8 descriptors reject the whole request.
            if (rejet == null && medias.length > 8) {
                rejet = new RequestRejection("INVALIDE", "Au plus 8 m\u00e9dias par demande.");
            }

            ArrayList paths = new ArrayList<>();
            Ref.ObjectRef rejetHolder = new Ref.ObjectRef();
            rejetHolder.element = rejet;
            // On rejection the descriptors are closed unread, ignoring close errors, so the
            // client's file handles are not held.
            if (rejet != null) {
                int length = medias.length;
                int index = 0;
                while (index < length) {
                    ParcelFileDescriptor descripteur = medias[index];
                    try {
                        descripteur.close();
                    } catch (Throwable error) {}
                    ++index;
                }
            } else {
                int length = medias.length;
                int index = 0;
                while (index < length) {
                    ParcelFileDescriptor descripteur = medias[index];
                    // Each media is copied into its own temp file in the cache dir, with a prefix
                    // built from its index; the list of files goes to the coroutine.
                    File fichier = File.createTempFile(StringFormat.format("media", index, "-"), null, this.service.getCacheDir());
                    paths.add(fichier);
                    ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(descripteur);
                    boolean depasse = false;
                    try {
                        FileOutputStream stream = new FileOutputStream(Objects.requireNonNull(fichier));
                        try {
                            byte[] buffer = new byte[65536];
                            long lu = 0L;
                            while (true) {
                                int octets = autoCloseInputStream.read(buffer);
                                if (octets < 0) break;
                                // The running total is checked before writing, so the chunk that
                                // crosses 26214400 bytes is not written and the partial file stays
                                // in paths.
                                lu += octets;
                                // 25 Mo au plus par media
                                if (lu > 26214400L) {
                                    depasse = true;
                                    break;
                                }
                                stream.write(buffer, 0, octets);
                            }
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(stream, error);
                            throw error;
                        }
                        stream.close();
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(autoCloseInputStream, error);
                        throw error;
                    }
                    autoCloseInputStream.close();
                    // An oversized media replaces any earlier rejection and stops copying the
                    // remaining media, whose descriptors are closed unread.
                    if (depasse) {
                        rejetHolder.element = new RequestRejection("INVALIDE", "M\u00e9dia trop gros (25 Mo au plus).");
                        while (++index < length) {
                            try {
                                medias[index].close();
                            } catch (Throwable error) {}
                        }
                        break;
                    }
                    index++;
                }
            }

            Object value;
            try {
                // The type defaults to chat when the JSON has no type or can't be parsed; a type
                // outside supportedTypes is recorded as autre.
                value = new JsonObject(requeteJson).optString("type", "chat");
            } catch (Throwable error) {
                value = new Failure(error);
            }
            if (value instanceof Failure) {
                value = "chat";
            }
            String type = (String) value;
            String connu = (String) (!DalvevioService.typesPris.contains(type) ? null : value);
            String kind = connu == null ? "autre" : connu;
            RequestStats progression = new RequestStats();
            long debut = System.currentTimeMillis();
            JournalStore journal = this.service.getJournal();
            String idApp = app.id;
            // The trace event is added under the journal lock by publishing a new map instead of
            // changing the current one; an empty journal gets an immutable singleton map, which
            // the next call copies into a LinkedHashMap.
            synchronized (journal) {
                StateCell items = journal.runningById;
                Map actuel = (Map) items.getValue();
                TraceEvent event = new TraceEvent(idApp, kind, System.currentTimeMillis(), 0L, null, 0L, 0L, null, null);
                Map map;
                if (actuel.isEmpty()) {
                    map = Collections.singletonMap(uuid, event);
                } else {
                    AbstractMap copie = new LinkedHashMap<>(actuel);
                    copie.put(uuid, event);
                    map = copie;
                }
                items.updateState(null, map);
            }
            DalvevioService service2 = this.service;
            Job job = BuildersKt.launch(service2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new DalvevioRequestCoroutine(rejetHolder, service2, app, requeteJson, paths, uuid, callback, progression, kind, debut));
            // Registering the job under the uuid lets annuler find it; DeathWatcher gets the job
            // when the callback's binder dies, and a failure to link, such as a callback already
            // dead, is ignored.
            this.service.cancelTokens.put(uuid, job);
            job.start();
            try {
                callback.asBinder().linkToDeath(new DeathWatcher(job), 0);
            } catch (Throwable error) {}
            return uuid;
        } catch (Throwable error) {
            // Checked exceptions, such as an IOException from temp-file creation, are rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(error);
        }
    }

    /**
     * Lists every catalogue model as JSON with id, level, size and role names. servi marks the
     * model equal to getFirstAvailable, and a model with no assets counts as present.
     */
    @Override
    public final String modeles() {
        DalvevioService service = this.service;
        service.requireAccess();
        ModelManager core = service.getNoyau();
        ModelEntry chatEnPlace = core.getFirstAvailable();
        ModelManager core2 = service.getNoyau();
        Set installes = core2.getInstalledModels();

        Catalogue catalogue = service.getNoyau().catalogue;
        ArrayList liste = catalogue.entries;

        ArrayList out = new ArrayList<>(CollectionUtils.sizeOrDefault(liste));
        int size = liste.size();
        int index = 0;
        while (index < size) {
            ModelEntry mdl = (ModelEntry) liste.get(index);
            index++;
            JsonObject o = new JsonObject();
            o.put(mdl.id, "id");
            o.put(mdl.level.name(), "niveau");
            o.put(mdl.taille(), "taille");

            Iterable roles = (Iterable) mdl.roles;
            ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(roles));
            for (Role r : (Iterable<Role>) roles) {
                String nom = r.name();
                arrayList.add(nom);
            }
            JsonArray rolesArray = new JsonArray(arrayList);
            o.put(rolesArray, "roles");
            ArrayList assets = mdl.files;
            // Present seulement si tous les fichiers du modele sont installes.
            boolean condition = true;
            int count = assets.size();
            for (int i = 0; i < count; i++) {
                ModelFile it = (ModelFile) assets.get(i);
                if (!installes.contains(it.name)) {
                    condition = false;
                    break;
                }
            }
            o.putBoolean("present", condition);
            o.putBoolean("servi", mdl.equals(chatEnPlace));
            out.add(o);
        }
        JsonArray array = new JsonArray(out);

        return array.toString();
    }

    /**
     * Launches a background block for the caller's pairing, then calls prefetchModels with true
     * without waiting for that block.
     */
    @Override
    public final void prechauffer() {
        DalvevioService service = this.service;
        AppClient pairing = service.requireAccess();
        Builders.launch(service.scope, null, new WarmUpCoroutine(service, pairing), 3);
        service.prewarm(pairing, true);
    }

    /**
     * Unlike demander, an unknown role name here makes valueOf throw IllegalArgumentException back
     * to the caller; a known role launches ResumeTask for the app id.
     */
    @Override
    public final void retirer(String role) {
        DalvevioService service = this.service;
        AppClient pairing = service.requireAccess();
        String app = pairing.id;
        Role roleEnum = Role.valueOf(role);
        Builders.launch(service.scope, null, new ResumeTask(service, app, roleEnum, null, (byte) 1), 3);
    }

    /**
     * Checks caller access, then restarts the model manager; no per-app argument is involved.
     */
    @Override
    public final void telecharger() {
        DalvevioService service = this.service;
        service.requireAccess();
        ModelManager core = service.getNoyau();
        core.restart();
    }

    @Override
    public final int version() {
        return 4;
    }

    // Relance une exception verifiee sans avoir a la declarer.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
