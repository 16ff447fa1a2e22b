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

import android.os.Binder;
import android.os.ParcelFileDescriptor;

import fr.dalvevio.android.service.DalvevioService;
import fr.dalvevio.client.IDalvevio;
import fr.dalvevio.client.IRappel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.AbstractMap;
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

import kotlin.Result.Failure;
import kotlin.io.CloseableKt;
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
        Pairing access = service.getAcces();
        int uid = Binder.getCallingUid();
        AccessRecord enregistrement = access.trouverAccordParUid(uid);
        PairingConfig app = null;
        if (enregistrement != null) {
            app = enregistrement.acces;
        }
        JsonObject out = new JsonObject();
        AccessState statut = AccessState.INCONNU;
        // The assignment inside the condition copies the record's state; a null state falls back
        // to INCONNU, as does having no record at all.
        if (app != null && (statut = app.etat) == null) {
            statut = AccessState.INCONNU;
        }
        out.put(statut.name(), "statut");
        boolean distant;
        if (app != null) {
            distant = app.etat == AccessState.AUTORISE && app.allowRemote;
        } else {
            distant = false;
        }
        out.putBoolean("distant", distant);
        int quota = 0;
        if (app != null) {
            quota = app.etat == AccessState.AUTORISE ? (int) app.parMinute : 0;
        }
        out.put(quota, "parMinute");
        out.putBoolean("compte", true);

        // Today's usage is added only for authorised apps: jetonsAujourdhui totals this record's
        // entries from the usage map grouped per record for today, with an empty map when the app
        // has none, and jetonsDistantAujourdhui comes from dureeA over the same usage map.
        if (enregistrement != null) {
            String id = enregistrement.id;
            if (app != null) {
                if (app.etat == AccessState.AUTORISE) {
                    LocalDate today = LocalDate.now();
                    Map tous = (Map) service.getUsage().jetons.getValue();
                    Map mesJetons = (Map) ComposeUtils.versMapEnregistrements(tous, today).get(id);
                    if (mesJetons == null) {
                        mesJetons = MapUtils.EMPTY;
                    }
                    out.put(ComposeUtils.resumer(mesJetons).total(), "jetonsAujourdhui");
                    out.put(ComposeUtils.dureeA((Map) service.getUsage().jetons.getValue(), id, today), "jetonsDistantAujourdhui");
                    out.put(app.quotaDistantJour, "quotaDistantJour");
                }
            }
        }
        String string = out.toString();
        return string;
    }

    /**
     * Cancels the job that lancer registered under this request id; an id with no registered job
     * is silently ignored.
     */
    @Override
    public final void annuler(String idRequete) {
        DalvevioService service = this.service;
        service.requireCallerAccess();
        Job job = (Job) service.cancelTokens.get(idRequete);
        if (job != null) {
            job.cancel(null);
        }
    }

    /// Lecture du solde, avec un cache de session en memoire valable 60 s.
    @Override
    public final String compte() {
        this.service.requireCallerAccess();
        boolean connecte = LazyFactory.estConnecte(this.service);
        JsonObject compte = null;
        if (connecte) {
            DalvevioService service = this.service;
            long maintenant = System.currentTimeMillis();
            Paire cache = null;
            Paire session = service.session;
            if (session != null) {
                // The session pair holds the fetch time in first and the account JSON in second;
                // an age from 0 to 59999 ms reuses it. Fetched at t and read at t+45000 gives
                // 45000 and reuses it, while a negative age after a clock change forces a new
                // fetch.
                long age = maintenant - ((Number) session.first).longValue();
                if (0L <= age && age < 60000L) {
                    cache = session;
                }
            }
            if (cache != null) {
                compte = (JsonObject) cache.second;
            } else {
                // On a cache miss, whatever fetchAccount returns, null included, is stored with
                // the current time, so an empty result is also reused for the next 60 s.
                CommunityRelay res = (CommunityRelay) service.voice.getValue();
                compte = res.fetchAccount(5L);
                Paire last = new Paire(maintenant, compte);
                service.session = last;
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
        String string = out.toString();
        return string;
    }

    /**
     * Unknown role or level names are logged and the request is dropped instead of throwing back
     * to the client; DemandCoroutine is launched for the caller's app id only when both names
     * parse.
     */
    @Override
    public final void demander(String role, String niveau) {
        DalvevioService service = this.service;
        String idApp = service.requireCallerAccess().id;
        Object resultRole;
        try {
            resultRole = ModelRole.valueOf(role);
        } catch (Throwable error) {
            resultRole = new Failure(error);
        }
        ModelRole roleEnum = (ModelRole) (resultRole instanceof Failure ? null : resultRole);
        if (roleEnum == null) {
            Logger.warn("r\u00f4le inconnu : " + role);
        } else {
            Object resultNiveau;
            try {
                resultNiveau = DownloadLevel.valueOf(niveau);
            } catch (Throwable error) {
                resultNiveau = new Failure(error);
            }
            DownloadLevel niveauEnum = (DownloadLevel) (resultNiveau instanceof Failure ? null : resultNiveau);
            if (niveauEnum == null) {
                Logger.warn("niveau inconnu : " + niveau);
            } else {
                Builders.launch(service.scope, null, new DemandCoroutine(service, idApp, roleEnum, niveauEnum, null, (byte) 1), 3);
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
        Pairing acces = service.getAcces();
        int uid = Binder.getCallingUid();
        AccessRecord enregistrement = acces.trouverAccordParUid(uid);
        if (enregistrement != null && enregistrement.acces.etat == AccessState.INCONNU) {
            Pairing acces2 = service.getAcces();
            String id = enregistrement.id;
            acces2.revoquer(id);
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
        AccessRecord app = service.requireCallerAccess();
        service.prefetchModels(app, false);
        String id = app.id;
        ModelManager core = service.getNoyau();
        State etat = (State) core.sharedState.state.getValue();
        ModelManager core2 = service.getNoyau();
        ModelInfo modele = core2.selectModel(id, ModelRole.TEXTE, DownloadLevel.LEGER);
        JsonObject out = new JsonObject();
        out.put(modele != null ? modele.id : "", "modele");
        DownloadLevel niveauModele;
        String nomNiveau;
        if (modele == null || (niveauModele = modele.niveau) == null || (nomNiveau = niveauModele.name()) == null) {
            nomNiveau = "";
        }
        out.put(nomNiveau, "niveau");
        // The progress triple holds received bytes in second and total in third; with no download
        // running, telechargement is written as a null object.
        Triplet progression = etat.telechargement;
        JsonObject tel = null;
        if (progression != null) {
            long recu = ((Number) progression.second).longValue();
            long total = ((Number) progression.third).longValue();
            JsonObject t = new JsonObject();
            t.put(recu, "recu");
            t.put(total, "total");
            tel = t;
        }
        out.put(tel, "telechargement");

        // A role is listed when the model manager reports it active for the app's allowRemote
        // flag, which is looked up again by id for each role.
        ArrayList autorises = new ArrayList<>();
        Iterator iterator = ModelRole.ALL.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ModelRole r = (ModelRole) element;
            ModelManager core3 = service.getNoyau();
            Pairing acces = service.getAcces();
            if (core3.rolesActives(r, acces.trouverParId(id).allowRemote)) {
                autorises.add(element);
            }
        }
        ArrayList noms = new ArrayList<>(CollectionUtils.sizeOrDefault(autorises));
        for (Object element : autorises) {
            ModelRole it = (ModelRole) element;
            noms.add(it.name());
        }
        JsonArray array = new JsonArray(noms);
        out.put(array, "distantAutorise");

        JsonObject demandes = new JsonObject();
        Map mesDemandes = (Map) etat.demandes.get(id);
        if (mesDemandes == null) mesDemandes = MapUtils.EMPTY;
        for (Object otherElement : mesDemandes.entrySet()) {
            Map.Entry entry = (Map.Entry) otherElement;
            ModelRole role = (ModelRole) entry.getKey();
            DownloadLevel niveau = (DownloadLevel) entry.getValue();
            demandes.put(niveau.name(), role.name());
        }
        out.put(demandes, "demandes");

        // Remaining bytes are the catalogue sizes of manifest files not yet present, minus bytes
        // already received in the current download; files unknown to the catalogue count as 0.
        // Missing files of 300 and 200 bytes with 120 received give 380.
        long aTelecharger = 0L;
        for (String it : (Set<String>) SetOps.minus(etat.manifeste.fichiers.keySet(), (Iterable) etat.presents)) {
            ModelManager core4 = service.getNoyau();
            Asset asset = core4.catalogue.trouver(it);
            long taille = asset != null ? asset.taille : 0L;
            aTelecharger += taille;
        }
        Triplet progression2 = etat.telechargement;
        long recu = progression2 != null ? ((Number) progression2.second).longValue() : 0L;
        long elementsManquants = aTelecharger - recu;
        out.put(elementsManquants, "resteATelecharger");
        String erreur = etat.erreur;
        if (erreur == null) {
            erreur = "";
        }
        out.put(erreur, "erreurTelechargement");

        String string = out.toString();
        return string;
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
            AccessRecord app = service.requireCallerAccess();
            String uuid = UUID.randomUUID().toString();

            if (medias == null) {
                medias = new ParcelFileDescriptor[0];
            }

            KDispatch limit = this.service.mutex;
            String key = app.id;
            // parMinute is a byte; a value of 0 or below rejects every call, since the deque
            // length can never be smaller.
            byte part = app.acces.parMinute;
            long now = System.currentTimeMillis();
            RequestRejection rejet = null;
            // Per-app sliding window: timestamps 60 s old or more are dropped from the front, then
            // the call is admitted only while fewer than parMinute remain. With parMinute 3 and
            // calls at 0, 10 and 20 s, a call at 30 s is rejected and one at 61 s is admitted once
            // the 0 s entry expires. Holding the lock keeps two binder threads from both taking
            // the last slot.
            synchronized (limit) {
                HashMap horodatages = (HashMap) limit.windows;
                Object orDefault = horodatages.get(key);
                if (orDefault == null) {
                    orDefault = new TimestampDeque();
                    horodatages.put(key, orDefault);
                }
                TimestampDeque file = (TimestampDeque) orDefault;
                while (!file.isEmpty()) {
                    if (file.isEmpty()) throw new NoSuchElementException("ArrayDeque is empty.");
                    if (now - ((Number) file.elements[file.head]).longValue() < 60000L) break;
                    file.removeFirst();
                }
                if (file.length < part) {
                    file.addLast(now);
                } else {
                    rejet = new RequestRejection("LIMITE_ATTEINTE", StringFormat.format("Trop de demandes : au plus ", app.acces.parMinute, " par minute pour cette app."));
                }
            }
            // The media count is checked only after the rate limit passed, so the rate-limit
            // rejection wins; more than 8 descriptors reject the whole request.
            if (rejet == null && medias.length > 8) {
                rejet = new RequestRejection("INVALIDE", "Au plus 8 m\u00e9dias par demande.");
            }

            ArrayList paths = new ArrayList<>();
            Holder rejetHolder = new Holder();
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
                    // remaining media.
                    if (depasse) {
                        rejetHolder.element = new RequestRejection("INVALIDE", "M\u00e9dia trop gros (25 Mo au plus).");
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
            String connu = (String) (!DalvevioService.supportedTypes.contains(type) ? null : value);
            String kind = connu == null ? "autre" : connu;
            Progress progression = new Progress();
            long debut = System.currentTimeMillis();
            JournalStore journal = (JournalStore) this.service.settings.getValue();
            String idApp = app.id;
            // The trace event is added under the journal lock by publishing a new map instead of
            // changing the current one; an empty journal gets an immutable singleton map, which
            // the next call copies into a LinkedHashMap.
            synchronized (journal) {
                StateCell items = journal.items;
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
            Job job = Builders.launch(service2.scope, null, new DalvevioRequestCoroutine(rejetHolder, service2, app, requeteJson, paths, uuid, callback, progression, kind, debut, null), 3);
            // Registering the job under the uuid lets annuler find it; DeathWatcher gets the job
            // when the callback's binder dies, and a failure to link, such as a callback already
            // dead, is ignored.
            this.service.cancelTokens.put(uuid, job);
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
        service.requireCallerAccess();
        ModelManager core = service.getNoyau();
        ModelInfo chatEnPlace = core.getFirstAvailable();
        ModelManager core2 = service.getNoyau();
        Set installes = core2.getInstalledModels();

        Catalogue catalogue = service.getNoyau().catalogue;
        ArrayList liste = catalogue.modeles;

        ArrayList out = new ArrayList<>(CollectionUtils.sizeOrDefault(liste));
        int size = liste.size();
        int index = 0;
        while (index < size) {
            ModelInfo mdl = (ModelInfo) liste.get(index);
            index++;
            JsonObject o = new JsonObject();
            o.put(mdl.id, "id");
            o.put(mdl.niveau.name(), "niveau");
            o.put(mdl.taille(), "taille");

            Iterable roles = (Iterable) mdl.roles;
            ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(roles));
            for (ModelRole r : (Iterable<ModelRole>) roles) {
                String nom = r.name();
                arrayList.add(nom);
            }
            JsonArray rolesArray = new JsonArray(arrayList);
            o.put(rolesArray, "roles");
            ArrayList assets = mdl.assets;
            // Present seulement si tous les fichiers du modele sont installes.
            boolean condition = true;
            int count = assets.size();
            for (int i = 0; i < count; i++) {
                Asset it = (Asset) assets.get(i);
                if (!installes.contains(it.nom)) {
                    condition = false;
                    break;
                }
            }
            o.putBoolean("present", condition);
            o.putBoolean("servi", mdl.equals(chatEnPlace));
            out.add(o);
        }
        JsonArray array = new JsonArray(out);

        String string = array.toString();
        return string;
    }

    /**
     * Launches a background block for the caller's pairing, then calls prefetchModels with true
     * without waiting for that block.
     */
    @Override
    public final void prechauffer() {
        DalvevioService service = this.service;
        AccessRecord pairing = service.requireCallerAccess();
        Builders.launch(service.scope, null, new CoroutineBlock(service, pairing, null, (byte) 4), 3);
        service.prefetchModels(pairing, true);
    }

    /**
     * Unlike demander, an unknown role name here makes valueOf throw IllegalArgumentException back
     * to the caller; a known role launches ResumeTask for the app id.
     */
    @Override
    public final void retirer(String role) {
        DalvevioService service = this.service;
        AccessRecord pairing = service.requireCallerAccess();
        String app = pairing.id;
        ModelRole roleEnum = ModelRole.valueOf(role);
        Builders.launch(service.scope, null, new ResumeTask(service, app, roleEnum, null, (byte) 1), 3);
    }

    /**
     * Checks caller access, then restarts the model manager; no per-app argument is involved.
     */
    @Override
    public final void telecharger() {
        DalvevioService service = this.service;
        service.requireCallerAccess();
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
