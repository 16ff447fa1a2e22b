/*
 * Keeps three things in step: the bundled model catalogue, the files in the models directory, and
 * per-package role/level requests stored as JSON in preferences. It publishes the combined result
 * as a ModelState through a state cell. The constructor parses catalogue.json into ModelFile and
 * ModelEntry objects, then builds the storage, helpers and network callback. Most mutations follow
 * the same order: load requests, change them, call saveRequests, then call refresh. refresh cleans
 * orphaned files, offers a rebuilt state, and launches a background job only when a requested file
 * is not installed yet. Methods touching requests, orphans or the job lock this instance, and
 * cleanup reads keptFiles to spare files in use.
 */
package unnamed;

import kotlin.collections.SetsKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result.Failure;
import kotlin.Triple;
import kotlin.collections.EmptySet;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Gestion centrale des modèles embarqués : catalogue, fichiers installés,
 * demandes par application et état exposé via {@link #sharedState}.
 */
public final class ModelManager {

    /**
     * Volatile, so a write from one thread is visible to readers on other threads without locking.
     */
    public static volatile ModelManager instance;
    public final TokenStore tokenStore;
    public final Catalogue catalogue;
    /**
     * The "modeles" directory, created at construction. getInstalledModels and cleanOrphans scan
     * it, and the downloader writes into it.
     */
    public final File modelsDir;
    public final RouteHealth routeHealth;
    public final Context context;
    public final ModelEngine engine;
    public final StateCell state;
    public final StateFlow sharedState;
    /**
     * The "registre" preference file, opened private (mode 0). It holds "demandes" (requests per
     * package) and "orphelins" (orphan file name to timestamp).
     */
    public final SharedPreferences prefs;
    public final CoroutineScope scope;

    /**
     * The current background job. refresh starts a new one only when this is null or inactive, and
     * restart may cancel it.
     */
    public Job job;
    public static final ProfileInstallHelper instanceHolder = new ProfileInstallHelper((byte) 3);
    public final LocalModelClient modelClient;
    public final Lazy levelDownloader;
    /**
     * Names of files cleanup must not delete. It starts empty, and cleanOrphans copies it into a
     * local once so one set is used for the whole pass.
     */
    public volatile Set keptFiles;
    public final MultiHolder router;
    /**
     * When true, restart cancels and relaunches even an active job. restart always clears it.
     */
    public volatile boolean refreshRequested;
    public final PayloadHolder settings;

    /**
     * Any checked exception from reading or parsing the catalogue is rethrown unchecked, so a
     * missing or malformed catalogue makes construction fail.
     */
    public ModelManager(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            this.context = applicationContext;
            // Class.getResource returns null when the resource is absent, and the next call then
            // throws.
            URL catalogueUrl = ModelManager.class.getResource("/catalogue.json");
            Charset charset = Charsets.UTF_8;
            InputStream stream = catalogueUrl.openStream();
            byte[] bytes;
            try {
                // The buffer starts at the larger of 8192 bytes and the stream's reported
                // available count.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                ByteStreamsKt.copyTo(stream, buffer, 8192);
                bytes = buffer.toByteArray();
            } catch (Throwable e) {
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            stream.close();
            // Expected shape: "base" (a URL prefix), "fichiers" (file name to {taille, sha256}),
            // "variantes" (an array of variants) and "version".
            JsonObject root = new JsonObject(new String(bytes, charset));
            String base = System.getProperty("dalvevio.modeles", root.getString("base"));
            JsonObject files = root.getObject("fichiers");
            LinkedHashMap fileMap = new LinkedHashMap();
            for (Iterator it = (SequencesKt.asSequence(files.keys())).iterator(); it.hasNext();) {
                Object next = it.next();
                String name = (String) next;
                JsonObject fileObject = files.getObject(name);
                long size = fileObject.getLong("taille");
                String sha256 = fileObject.getString("sha256");
                // Plain concatenation with no separator inserted: base "X/" and name "a.bin" give
                // "X/a.bin".
                String url = base.concat(name);
                // Keyed by file name in catalogue order; variants look up their files here.
                fileMap.put(next, new ModelFile(size, name, sha256, url));
            }
            JsonArray variants = root.getArray("variantes");
            IndexRange variantIndices = Ranges.until(0, variants.values.size());
            ArrayList entries = new ArrayList(CollectionUtils.sizeOrDefault(variantIndices));
            Iterator variantIterator = variantIndices.iterator();
            while (true) {
                IndexRangeIterator variantRange = (IndexRangeIterator) variantIterator;
                if (!variantRange.hasNext) {
                    break;
                }
                JsonObject variant = variants.getObject(variantRange.nextInt());
                JsonArray roleArray = variant.getArray("roles");
                IndexRange roleIndices = Ranges.until(0, roleArray.values.size());
                ArrayList roleList = new ArrayList(CollectionUtils.sizeOrDefault(roleIndices));
                Iterator roleIterator = roleIndices.iterator();
                while (true) {
                    IndexRangeIterator roleRange = (IndexRangeIterator) roleIterator;
                    if (!roleRange.hasNext) {
                        break;
                    }
                    // Role.valueOf throws for an unknown role name, which aborts construction.
                    roleList.add(Role.valueOf(roleArray.getString(roleRange.nextInt())));
                }
                // Duplicate roles in a variant collapse into one.
                Set roles = CollectionUtils.toSet(roleList);
                JsonArray fileArray = variant.getArray("fichiers");
                IndexRange fileIndices = Ranges.until(0, fileArray.values.size());
                ArrayList fileNames = new ArrayList(CollectionUtils.sizeOrDefault(fileIndices));
                Iterator fileIterator = fileIndices.iterator();
                while (true) {
                    IndexRangeIterator fileRange = (IndexRangeIterator) fileIterator;
                    if (!fileRange.hasNext) {
                        break;
                    }
                    fileNames.add(fileArray.getString(fileRange.nextInt()));
                }
                String id = variant.getString("id");
                String family = variant.getString("famille");
                // The level name must match a DownloadLevel constant exactly, or valueOf throws.
                DownloadLevel level = DownloadLevel.valueOf(variant.getString("niveau"));
                ArrayList variantFiles = new ArrayList(CollectionUtils.sizeOrDefault(fileNames));
                int count = fileNames.size();
                int index = 0;
                while (index < count) {
                    Object next = fileNames.get(index);
                    index++;
                    String fileName = (String) next;
                    ModelFile modelFile = (ModelFile) fileMap.get(fileName);
                    // A variant naming a file missing from "fichiers" aborts construction.
                    if (modelFile == null) {
                        Preconditions.fail("Catalogue : fichier inconnu " + fileName);
                        throw null;
                    }
                    variantFiles.add(modelFile);
                }
                // The entry keeps its files in the order the variant lists them.
                entries.add(new ModelEntry(id, family, level, roles, variantFiles));
            }
            root.getInt("version");
            this.catalogue = new Catalogue(entries);
            File externalFilesDir = this.context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // storage is used instead.
            File baseDir = externalFilesDir == null ? this.context.getFilesDir() : externalFilesDir;
            File file = new File(baseDir, "modeles");
            file.mkdirs();
            this.modelsDir = file;
            this.settings = new PayloadHolder(this.context, (byte) 14);
            this.tokenStore = new TokenStore(this.context);
            this.modelClient = new LocalModelClient();
            this.engine = new ModelEngine(this.context, this.modelsDir);
            this.routeHealth = new RouteHealth();
            this.router = new MultiHolder(this.routeHealth, new PayloadHolder((byte) 8), new ClockSource(), (byte) 13);
            this.prefs = this.context.getSharedPreferences("registre", 0);
            this.scope = Builders.scopeOf(CoroutineContexts.plus(FailureChecks.newJob(), DispatcherRegistry.main));
            this.keptFiles = EmptySet.INSTANCE;
            this.levelDownloader = LazyKt.lazy(new LazyFactory(this, (byte) 1));
            // buildState reads catalogue, prefs, context and modelsDir, so it must run after they
            // are assigned. The first state has no download progress and no error.
            this.state = StateCell.getInstance(buildState(null, null));
            this.sharedState = StateFlows.asStateFlow(this.state);
            try {
                // Failure to get the service or register the callback is ignored, so the manager
                // still works without network change notifications.
                ConnectivityManager connectivity = this.context.getSystemService(ConnectivityManager.class);
                connectivity.registerDefaultNetworkCallback(new NetworkWatcher(this));
            } catch (Throwable th) {
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Cleans orphans first, so the installed set and the state reflect any deletions. The state is
     * then rebuilt, keeping the current progress and error.
     */
    public final synchronized void refresh() {
        cleanOrphans();
        this.state.setValue(buildState(((ModelState) this.state.getValue()).progress, ((ModelState) this.state.getValue()).error));
        Plan currentRequests = currentRequests();
        // Requested file names that are not installed yet. Example: requests {a,b} and installed
        // {b,c} give {a}, which is non-empty, so a job may start.
        Collection missing = (Collection) SetsKt.minus(currentRequests.files.keySet(), (Iterable) getInstalledModels());
        if (!missing.isEmpty()) {
            Job running = this.job;
            // Prevents a second job while one is still running.
            if (running == null || !running.isActive()) {
                Job started = Builders.launch(this.scope, null, new RefreshJobBlock(running, this, null), 3);
                this.job = started;
                // The completion listener is attached only after the job is stored in this.job.
                started.invokeOnCompletion(new CompletionListener(this, (byte) 0));
            }
        }
    }

    /**
     * The state combines the plan, the first entry resolved from the plan and installed files, the
     * installed names, the given progress and error, and the raw requests.
     */
    public final ModelState buildState(Triple progress, String error) {
        Plan currentRequests = currentRequests();
        Set installedModels = getInstalledModels();
        return new ModelState(currentRequests, (ModelEntry) CollectionUtils.firstOrNull((Iterable) PlanBuilder.resolveAll(this.catalogue, currentRequests, installedModels).values()), installedModels, progress, error, loadRequests());
    }

    /**
     * Changes one role's level for package pkg. If that exact level is already stored, it only
     * refreshes and writes nothing.
     */
    public final synchronized void setRoleLevel(String pkg, Role role, DownloadLevel level) {
        LinkedHashMap loadRequests = loadRequests();
        LinkedHashMap requests = new LinkedHashMap(loadRequests);
        Map roles = (Map) requests.get(pkg);
        // Example: p already has {R: L}, and a call with (p, R, L) refreshes without saving.
        if ((roles != null ? (DownloadLevel) roles.get(role) : null) == level) {
            refresh();
            return;
        }
        Map current = (Map) requests.get(pkg);
        if (current == null) {
            current = MapUtils.EMPTY;
        }
        Map updated;
        // A package with no roles yet gets a singleton map. Otherwise the existing roles are
        // copied and this role is overwritten.
        if (current.isEmpty()) {
            updated = Collections.singletonMap(role, level);
        } else {
            LinkedHashMap copy = new LinkedHashMap(current);
            copy.put(role, level);
            updated = copy;
        }
        requests.put(pkg, updated);
        saveRequests(requests);
        refresh();
    }

    /**
     * Parses "demandes" (default "{}") into package → (Role → DownloadLevel), in stored key order.
     * An unknown role or level name makes valueOf throw. Each call returns a new mutable map.
     */
    public final synchronized LinkedHashMap loadRequests() {
        JsonObject json;
        json = new JsonObject(Objects.requireNonNull(this.prefs.getString("demandes", "{}")));
        Iterator keys = json.keys();
        LinkedHashMap requests = new LinkedHashMap();
        Iterator it = (SequencesKt.asSequence(keys)).iterator();
        while (it.hasNext()) {
            Object pkg = it.next();
            JsonObject roles = json.getObject((String) pkg);
            Iterator keys2 = roles.keys();
            LinkedHashMap levels = new LinkedHashMap();
            Iterator it2 = (SequencesKt.asSequence(keys2)).iterator();
            while (it2.hasNext()) {
                String roleName = (String) it2.next();
                levels.put(Role.valueOf(roleName), DownloadLevel.valueOf(roles.getString(roleName)));
            }
            requests.put(pkg, levels);
        }
        return requests;
    }

    /**
     * True only if remoteAllowed, the role has an environment requirement that is enabled with a ready
     * token, the "role.<NAME>" setting is on (default off), and the session check allows the user.
     * Evaluation stops at the first false.
     */
    public final boolean isRoleEnabled(Role role, boolean remoteAllowed) {
        RemoteServer requirement = ProfileInstallHelper.serverForRole(role);
        if (requirement != null && remoteAllowed && requirement.isEnabled() && this.tokenStore.isReady(requirement)) {
            if (((SharedPreferences) this.settings.value).getBoolean("role." + role.name(), false) && GitHubSessionManager.provider.get(this.context).isAllowed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packages with empty role maps are dropped first, so they disappear from storage. Example:
     * {p: {}, q: {R: L}} stores only q. apply() updates the preferences in memory at once and
     * writes to disk asynchronously.
     */
    public final synchronized void saveRequests(Map requests) {
        JsonObject json = new JsonObject();
        LinkedHashMap nonEmpty = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) requests.entrySet()) {
            if (!((Map) entry.getValue()).isEmpty()) {
                nonEmpty.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) nonEmpty.entrySet()) {
            String pkg = (String) entry2.getKey();
            JsonObject levels = new JsonObject();
            for (Map.Entry entry3 : (Set<Map.Entry>) ((Map) entry2.getValue()).entrySet()) {
                Role role = (Role) entry3.getKey();
                DownloadLevel downloadLevel = (DownloadLevel) entry3.getValue();
                String roleName = role.name();
                levels.put(downloadLevel.name(), roleName);
            }
            json.put(levels, pkg);
        }
        this.prefs.edit().putString("demandes", json.toString()).apply();
    }

    /**
     * Stores the token under the requirement's name, then drops the tracker entry for
     * requirement.origin while holding the tracker's monitor.
     */
    public final void storeKey(RemoteServer requirement, String token) {
        this.tokenStore.setToken(requirement.name(), token);
        RouteHealth routeHealth = this.routeHealth;
        synchronized (routeHealth) {
            routeHealth.entries.remove(requirement.origin);
        }
    }

    /**
     * getPackageInfo throws when a package is not installed. Such packages are collected first and
     * then removed one by one. Each removal reloads, saves and refreshes separately.
     */
    public final void removeUninstalledPackages() {
        Iterable loadRequests = loadRequests().keySet();
        ArrayList uninstalled = new ArrayList();
        for (Object obj : loadRequests) {
            Object packageInfo;
            try {
                packageInfo = this.context.getPackageManager().getPackageInfo((String) obj, 0);
            } catch (Throwable e) {
                packageInfo = new Failure(e);
            }
            if (packageInfo instanceof Failure) {
                uninstalled.add(obj);
            }
        }
        Iterator it = uninstalled.iterator();
        while (it.hasNext()) {
            removeRequest((String) it.next());
        }
    }

    /**
     * Does nothing when pkg has no requests, so no save and no refresh happen.
     */
    public final synchronized void removeRequest(String pkg) {
        Map loadRequests = loadRequests();
        if (!loadRequests.containsKey(pkg)) {
            return;
        }
        saveRequests(MapUtils.remove(pkg, loadRequests));
        refresh();
    }

    /**
     * Passes all stored requests with this app's package name to PlanBuilder.levelsByRole, and
     * builds the plan from that against the catalogue.
     */
    public final Plan currentRequests() {
        return PlanBuilder.build(this.catalogue, PlanBuilder.levelsByRole(loadRequests(), this.context.getPackageName()));
    }

    /**
     * A file counts as installed only if its name is a catalogue file and its length equals the
     * catalogue size. Example: 100 bytes of a 200-byte file is excluded. Returns names, not files.
     */
    public final Set getInstalledModels() {
        File[] listFiles = this.modelsDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, which yields an
        // empty set.
        if (listFiles == null) {
            listFiles = new File[0];
        }
        ArrayList matching = new ArrayList();
        int size = listFiles.length;
        int i = 0;
        while (i < size) {
            File file = listFiles[i];
            i++;
            String name = file.getName();
            ModelFile catalogueFile = this.catalogue.findFile(name);
            if (catalogueFile != null && catalogueFile.size == file.length()) {
                matching.add(file);
            }
        }
        Iterator it = matching.iterator();
        ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(matching));
        while (it.hasNext()) {
            names.add(((File) it.next()).getName());
        }
        return CollectionUtils.toSet(names);
    }

    /**
     * Computes orphans from the plan, installed files and the stored orphan timestamps. It deletes
     * orphans and stale partial downloads not in keptFiles, then rewrites "orphelins".
     * Synchronized so two passes never interleave.
     */
    public final synchronized void cleanOrphans() {
        Plan currentRequests = currentRequests();
        Set installedModels = getInstalledModels();
        Collection values = PlanBuilder.resolveAll(this.catalogue, currentRequests, installedModels).values();
        JsonObject jsonObject = new JsonObject(Objects.requireNonNull(this.prefs.getString("orphelins", "{}")));
        Iterator keys = jsonObject.keys();
        LinkedHashMap storedTimes = new LinkedHashMap();
        Iterator it = (SequencesKt.asSequence(keys)).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            storedTimes.put(next, Long.valueOf(jsonObject.getLong((String) next)));
        }
        // first is the orphan name set and second is a timestamp map to persist; the current time
        // is passed in.
        Pair split = EqualityPolicies.splitOrphans(this.catalogue, currentRequests, values, installedModels, storedTimes, System.currentTimeMillis());
        Set orphans = (Set) split.first;
        Map remainingTimes = (Map) split.second;
        Set keptNames = this.keptFiles;
        // The loaded model is matched by id against the catalogue. modelEntry stays null when
        // nothing is loaded or the id is unknown.
        String loadedId = this.engine.loadedModelId;
        ModelEntry modelEntry = null;
        if (loadedId != null) {
            Iterator it2 = this.catalogue.entries.iterator();
            while (it2.hasNext()) {
                Object entry = it2.next();
                if (((ModelEntry) entry).id.equals(loadedId)) {
                    modelEntry = (ModelEntry) entry;
                    break;
                }
            }
        }
        boolean allFilesKept;
        // allFilesKept is true only if every file of the loaded entry is in keptFiles. Example:
        // files {a,b} and kept {a} give false.
        if (modelEntry != null) {
            allFilesKept = true;
            ArrayList entryFiles = modelEntry.files;
            int size = entryFiles.size();
            for (int i = 0; i < size; i++) {
                if (!keptNames.contains(((ModelFile) entryFiles.get(i)).name)) {
                    allFilesKept = false;
                    break;
                }
            }
        } else {
            allFilesKept = false;
        }
        // Modèle chargé incomplet et absent de la sélection : nettoyage en arrière-plan
        if (!((Collection) CollectionUtils.intersect(orphans, (Iterable) keptNames)).isEmpty() && modelEntry != null && !allFilesKept) {
            boolean stillSelected = false;
            for (Object value : values) {
                if (((ModelEntry) value).id.equals(modelEntry.id)) {
                    stillSelected = true;
                    break;
                }
            }
            if (!stillSelected) {
                Builders.launch(this.scope, null, new CleanupBlock(this, null, (byte) 0), 3);
            }
        }
        ArrayList toDelete = new ArrayList();
        // Orphans listed in keptFiles are spared here and get a timestamp below instead.
        for (Object obj : (Iterable) orphans) {
            String orphan = (String) obj;
            if (!keptNames.contains(orphan)) {
                toDelete.add(obj);
            }
        }
        Iterator it3 = toDelete.iterator();
        while (it3.hasNext()) {
            String name = (String) it3.next();
            // A failed delete is not checked; the file simply stays for the next pass.
            new File(this.modelsDir, name).delete();
            Log.i("DALVEVIO", "supprimé : " + name);
        }
        File[] listFiles = this.modelsDir.listFiles();
        if (listFiles == null) {
            listFiles = new File[0];
        }
        ArrayList partials = new ArrayList();
        for (File file : listFiles) {
            String name = file.getName();
            if (name.endsWith(".part")) {
                String baseName = file.getName();
                // Strips ".part": "m.bin.part" becomes "m.bin", which is then checked against the
                // requests and keptFiles.
                if (Strings.endsWith(baseName, ".part")) {
                    baseName = baseName.substring(0, baseName.length() - ".part".length());
                }
                // Téléchargement partiel qui n'est plus demandé ni utilisé
                if (!currentRequests.files.keySet().contains(baseName) && !keptNames.contains(baseName)) {
                    partials.add(file);
                }
            }
        }
        Iterator it4 = partials.iterator();
        while (it4.hasNext()) {
            ((File) it4.next()).delete();
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        Iterable kept = keptNames;
        Collection keptCollection = kept instanceof Collection ? (Collection) kept : CollectionUtils.toList(kept);
        LinkedHashSet keptOrphans = new LinkedHashSet();
        // Orphans that survived because they are kept. Each keeps its stored timestamp, or gets
        // the current time if none was stored.
        for (Object obj : (Iterable) orphans) {
            if (keptCollection.contains(obj)) {
                keptOrphans.add(obj);
            }
        }
        int capacity = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(keptOrphans));
        // Capacity is at least 16.
        LinkedHashMap keptTimes = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it5 = keptOrphans.iterator();
        while (it5.hasNext()) {
            Object orphanName = it5.next();
            Long stored = (Long) storedTimes.get((String) orphanName);
            keptTimes.put(orphanName, Long.valueOf(stored != null ? stored.longValue() : System.currentTimeMillis()));
        }
        // Kept-orphan timestamps override entries with the same name from the selection map.
        // Example: kept "x" stored at 1000 stays 1000, while a new kept "y" gets now.
        LinkedHashMap merged = new LinkedHashMap(remainingTimes);
        merged.putAll(keptTimes);
        edit.putString("orphelins", new JsonObject(merged).toString()).apply();
    }

    /**
     * Returns early when a job is active and no refresh was requested. Otherwise it cancels any
     * job, clears the flag, offers a state without progress or error, and calls refresh, which may
     * launch a new job.
     */
    public final synchronized void restart() {
        Job running = this.job;
        if (running != null && running.isActive() && !this.refreshRequested) {
            return;
        }
        if (running != null) {
            running.cancel(null);
        }
        this.refreshRequested = false;
        this.state.setValue(buildState(null, null));
        refresh();
    }

    /**
     * True when the active network has capabilities and either the "wifi" setting (default true)
     * is off or the network is unmetered. Example: setting on with a metered network gives false,
     * and no active network gives false.
     */
    public final boolean hasWifi() {
        ConnectivityManager connectivity = this.context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null
                && (!((SharedPreferences) this.settings.value).getBoolean("wifi", true)
                        || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED));
    }

    /**
     * The same entry choice as buildState: the first entry resolved for the current plan and
     * installed files.
     */
    public final ModelEntry getFirstAvailable() {
        Plan plan = currentRequests();
        Set installedModels = getInstalledModels();
        return (ModelEntry) CollectionUtils.firstOrNull((Iterable) PlanBuilder.resolveAll(this.catalogue, plan, installedModels).values());
    }

    /**
     * The target level is the stored level for (pkg, role), else pkg's highest level for any role,
     * else fallbackLevel. It is then raised to this app's own highest requested level if that is
     * greater.
     */
    public final ModelEntry selectModel(String pkg, Role role, DownloadLevel fallbackLevel) {
        Collection ownLevels;
        Set installed = getInstalledModels();
        LinkedHashMap loadRequests = loadRequests();
        String packageName = this.context.getPackageName();
        Map ownRequests = (Map) loadRequests.get(packageName);
        DownloadLevel ownHighest = (ownRequests == null || (ownLevels = ownRequests.values()) == null) ? null : (DownloadLevel) CollectionUtils.maximumValue((Iterable) ownLevels);
        Map requests = (Map) loadRequests.get(pkg);
        DownloadLevel target = (DownloadLevel) (requests != null ? requests.get(role) : null);
        if (target == null) {
            Map sameRequests = (Map) loadRequests.get(pkg);
            Collection levels = sameRequests != null ? sameRequests.values() : null;
            target = levels != null ? (DownloadLevel) CollectionUtils.maximumValue((Iterable) levels) : null;
            if (target == null) {
                target = fallbackLevel;
            }
        }
        if (ownHighest != null && ownHighest.compareTo(target) > 0) {
            target = ownHighest;
        }
        Catalogue catalogue = this.catalogue;
        // If no model matches role and level, the first model for the role is used. If the role
        // has no models, the result is null.
        ModelEntry model = catalogue.findModel(role, target);
        if (model == null) {
            model = (ModelEntry) CollectionUtils.firstOrNull(catalogue.modelsForRole(role));
            if (model == null) {
                return null;
            }
        }
        if (PlanBuilder.contains(installed, model)) {
            return model;
        }
        // Installed entries in the same family as the target, in catalogue order.
        ArrayList sameFamily = new ArrayList();
        for (Object obj : catalogue.entries) {
            ModelEntry entry = (ModelEntry) obj;
            if (entry.family.equals(model.family) && PlanBuilder.contains(installed, entry)) {
                sameFamily.add(obj);
            }
        }
        ArrayList atOrAbove = new ArrayList();
        for (Object obj : sameFamily) {
            ModelEntry entry = (ModelEntry) obj;
            if (entry.level.compareTo(model.level) >= 0) {
                atOrAbove.add(obj);
            }
        }
        // Plus petit niveau parmi ceux au moins égaux au niveau visé
        ModelEntry nearest = null;
        // Strict comparison keeps the earliest entry when levels tie.
        Iterator lowest = atOrAbove.iterator();
        if (lowest.hasNext()) {
            nearest = (ModelEntry) lowest.next();
            DownloadLevel bestLevel = nearest.level;
            while (lowest.hasNext()) {
                ModelEntry candidate = (ModelEntry) lowest.next();
                DownloadLevel candidateLevel = candidate.level;
                if (bestLevel.compareTo(candidateLevel) > 0) {
                    nearest = candidate;
                    bestLevel = candidateLevel;
                }
            }
        }
        if (nearest != null) {
            return nearest;
        }
        // Sinon le plus haut niveau installé de la même famille
        ModelEntry highestEntry = null;
        // Reached only when every installed family entry is below the target level. Returns null
        // when the family has nothing installed.
        Iterator highest = sameFamily.iterator();
        if (highest.hasNext()) {
            highestEntry = (ModelEntry) highest.next();
            DownloadLevel bestLevel = highestEntry.level;
            while (highest.hasNext()) {
                ModelEntry candidate = (ModelEntry) highest.next();
                DownloadLevel candidateLevel = candidate.level;
                if (bestLevel.compareTo(candidateLevel) < 0) {
                    highestEntry = candidate;
                    bestLevel = candidateLevel;
                }
            }
        }
        return highestEntry;
    }

    /** The one manager of the app, made on first use (ProfileInstallHelper holds the lock). */
    public static ModelManager getInstance(Context context) {
        return instanceHolder.getInstance(context);
    }

    // The local client under the names of the two uses the service makes of it.
    public final LocalModelClient getSpeech() {
        return this.modelClient;
    }

    public final LocalModelClient getGenerator() {
        return this.modelClient;
    }

    /**
     * Relies on generic erasure to rethrow a checked exception without declaring it. It never
     * returns; the return type only lets callers write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
