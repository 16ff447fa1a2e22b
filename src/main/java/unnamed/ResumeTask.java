/*
 * Runs one of eight suspendable jobs picked by variant: a GitHub repository and user check, a
 * saved-request update, starting two collectors, probing a model server three ways, a test
 * completion with usage recording, syncing server keys from a GitHub file, taking a lock, and
 * refreshing or stopping a download notification. Each instance acts as a template. invoke casts
 * its first argument, asks create for a fresh ResumeTask with the same variant, target and
 * argument plus a receiver, and runs invokeSuspend on that copy. invokeSuspend casts the fields by
 * variant, so they must hold the types that variant's constructor stored.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.Service;

import fr.dalvevio.android.service.DalvevioService;
import fr.dalvevio.android.service.TelechargementService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.Result.Failure;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.OkHttpClient;
// Several coroutine bodies share this class; variant selects which one runs.
public final class ResumeTask extends SuspendLambda implements Function2 {
    /**
     * Drives the switch in invoke, create and invokeSuspend; 0 to 6 are explicit cases, and any
     * other value takes the download-notification branch.
     */
    public final byte variant;
    /**
     * Its type depends on variant and is fixed by the casts in create, for example a GitHubSessionManager for
     * 0, a Role for 1, a ModelManager for 4 and 7.
     */
    public final Object target;
    /**
     * Also typed per variant: a token string for 0 and 5, a request key for 1, a RemoteServer for 4,
     * a TelechargementService for the default branch.
     */
    public final Object argument;
    /**
     * Not final because create assigns the launch value (CoroutineScope or ModelState) after
     * construction for variants 0, 2, 4 and 7; for 1, 3, 5 and 6 it holds the service, manager,
     * view model or lock owner given to the constructor.
     */
    public Object receiver;

    /**
     * Builds the variant 3 probe with the manager in receiver, not target, which is where create
     * and invokeSuspend case 3 read it.
     */
    public ResumeTask(ModelManager manager, RemoteServer server, String apiKey, Continuation completion) {
        super(2, completion);
        variant = 3;
        receiver = manager;
        target = server;
        argument = apiKey;
    }

    /**
     * Variants 1 and 7 drop the body's return value and return the unit instance; every other
     * variant returns whatever invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                }
            case 3:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                }
            case 6:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((ResumeTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                }
            default:
                {
                    // Only the default variant takes a ModelState instead of a CoroutineScope, so a
                    // CoroutineScope passed here fails the cast.
                    ModelState state = (ModelState) value;
                    ((ResumeTask) create((Continuation) completion, state)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    /**
     * Always returns a new task bound to completion, so each run has its own fields. Variants 1,
     * 3, 5 and 6 ignore value and copy the current receiver forward, so the template must already
     * carry it.
     */
    @Override
    public final Continuation create(Continuation completion, Object value) {
        byte variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    ResumeTask task = new ResumeTask((GitHubSessionManager) target, (String) argument, completion, (byte) 0);
                    task.receiver = value;
                    return task;
                }
            case 1:
                // The parameter order puts the service in receiver and the Role in target,
                // matching what invokeSuspend case 1 casts.
                return new ResumeTask((DalvevioService) this.receiver, (String) argument, (Role) target, completion, (byte) 1);
            case 2:
                {
                    ResumeTask task = new ResumeTask((PairingScreen) target, (PairingViewModel) argument, completion, (byte) 2);
                    task.receiver = value;
                    return task;
                }
            case 3:
                return new ResumeTask((ModelManager) this.receiver, (RemoteServer) target, (String) argument, completion);
            case 4:
                {
                    ResumeTask task = new ResumeTask((ModelManager) target, (RemoteServer) argument, completion, (byte) 4);
                    task.receiver = value;
                    return task;
                }
            case 5:
                return new ResumeTask((String) argument, (UpdateSession) this.receiver, (ModelManager) target, completion);
            case 6:
                return new ResumeTask((LockOwner) this.receiver, (String) argument, (String) target, completion, (byte) 6);
            default:
                {
                    ResumeTask task = new ResumeTask((ModelManager) target, (TelechargementService) argument, completion, (byte) 7);
                    task.receiver = value;
                    return task;
                }
        }
    }

    /**
     * Each branch passes result to throwOnFailure before doing any work, so a failed resumption
     * ends the branch there.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = this.variant;
        switch (variant) {
            case 0:
                {
                    // Returns a pair of (status code, login). The user's login is requested only
                    // when the repository answers 200; it stays null on any other code, on a
                    // failed or unsuccessful user call, or on a blank name. An exception from the
                    // repository call gives (null, null).
                    String token = (String) this.argument;
                    HttpClient client = ((GitHubSessionManager) this.target).getClient();
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultChecks.throwOnFailure(result);
                    try {
                        HttpRequest repoRequest = GitHubSessionManager.buildGithubRequest(System.getProperty("dalvevio.github.api", "https://api.github.com") + "/repos/example-owner/dalvevio", token);
                        HttpResponse repoResponse = new HttpCall(client, repoRequest).execute();
                        int code;
                        // Reading the code is wrapped so a failure still closes the response;
                        // closeFinally receives the throwable before it is rethrown.
                        try {
                            code = repoResponse.code;
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(repoResponse, t);
                            throw t;
                        }
                        repoResponse.close();
                        String login = null;
                        if (code == 200) {
                            Object outcome;
                            try {
                                HttpRequest userRequest = GitHubSessionManager.buildGithubRequest(System.getProperty("dalvevio.github.api", "https://api.github.com") + "/user", token);
                                HttpResponse userResponse = new HttpCall(client, userRequest).execute();
                                try {
                                    if (userResponse.successful) {
                                        String name = new JsonObject(userResponse.body.string()).optString("login", "");
                                        outcome = Strings.isBlank(name) ? null : name;
                                    } else {
                                        outcome = null;
                                    }
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(userResponse, t);
                                    throw t;
                                }
                                userResponse.close();
                            } catch (Throwable t) {
                                // A failed user request is wrapped instead of thrown, so it only
                                // turns login to null and the repository code is still returned.
                                outcome = new Failure(t);
                            }
                            login = (String) (outcome instanceof Failure ? null : outcome);
                        }
                        return new Pair(Integer.valueOf(code), login);
                    } catch (Exception e) {
                        return new Pair(null, null);
                    }
                }
            case 1:
                {
                    ResultChecks.throwOnFailure(result);
                    // An unset noyau is reported through throwUninitialized, and the branch ends
                    // there without saving anything.
                    ModelManager core = ((DalvevioService) this.receiver).noyau;
                    if (core == null) {
                        Preconditions.throwUninitialized("noyau");
                        throw null;
                    }
                    String key = (String) this.argument;
                    Role role = (Role) this.target;
                    LinkedHashMap requests = core.loadRequests();
                    // The loaded map is copied before it is changed, and the whole copy is then
                    // written back with saveRequests before refresh runs.
                    LinkedHashMap updated = new LinkedHashMap<>(requests);
                    Map existing = (Map) updated.get(key);
                    // The key's current map, or MapUtils.EMPTY when the key is new, loses the role
                    // through MapsKt.minus, and the result replaces the old value.
                    updated.put(key, MapsKt.minus(existing == null ? MapUtils.EMPTY : existing, role));
                    core.saveRequests(updated);
                    core.refresh();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultChecks.throwOnFailure(result);
                    PairingScreen screen = (PairingScreen) this.target;
                    PairingViewModel model = (PairingViewModel) this.argument;
                    // Starts two CollectTask collectors on the same scope with the same screen and
                    // model; only the second launch's result is returned.
                    Builders.launch(scope, null, new CollectTask(screen, model, null, (byte) 1), 1);
                    return Builders.launch(scope, null, new CollectTask(screen, model, null, (byte) 2), 1);
                }
            case 3:
                {
                    ResultChecks.throwOnFailure(result);
                    // Builds a list of three codes in a fixed order: the tags endpoint with the
                    // key, the tags endpoint without a key, then the pull endpoint with the key
                    // and the last flag set to true.
                    Integer[] statuses = new Integer[3];
                    LocalModelClient client = ((ModelManager) this.receiver).modelClient;
                    RemoteServer server = (RemoteServer) this.target;
                    String tagsUrl = server.baseUrl + "/api/tags";
                    String apiKey = (String) this.argument;
                    String model = server.provider;
                    ConcurrentHashMap cache = LocalModelClient.cache;
                    statuses[0] = Integer.valueOf(client.probeStatus(tagsUrl, apiKey, model, false));
                    String baseUrl = server.baseUrl;
                    // baseUrl is read again from server; it is the same field tagsUrl was built
                    // from.
                    statuses[1] = Integer.valueOf(client.probeStatus(baseUrl + "/api/tags", null, model, false));
                    statuses[2] = Integer.valueOf(client.probeStatus(baseUrl + "/api/pull", apiKey, model, true));
                    return CollectionUtils.listOf(statuses);
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultChecks.throwOnFailure(result);
                    ModelManager manager = (ModelManager) this.target;
                    RemoteServer server = (RemoteServer) this.argument;
                    Object outcome;
                    try {
                        // Sends a short fixed prompt to the server's /v1 endpoint, records usage and
                        // returns a readable summary. Any throwable, including a missing key, is
                        // caught and becomes a message prefixed with the failure text.
                        TokenStore store = manager.tokenStore;
                        String apiKey = store.read(server.name());
                        // A null read means this server's name has no readable key; throwing routes
                        // it to the catch below, so the caller gets the failure message.
                        if (apiKey == null) {
                            throw new IllegalStateException("cl\u00e9 illisible");
                        }
                        TokenUsage usage = new TokenUsage();
                        StringBuilder reply = new StringBuilder();
                        // start is taken before the request, so the reported milliseconds cover
                        // the whole completion call.
                        long start = System.currentTimeMillis();
                        manager.modelClient.streamChat(new ClientSettings(server.baseUrl + "/v1", apiKey, server.model, server.provider, false),
                                CollectionUtils.singletonList(new ChatMessage("R\u00e9ponds seulement : OK")),
                                16, usage, new TextAppender(reply, (byte) 1));
                        UsageJournal tracker = UsageJournal.Companion.getInstance(manager.context);
                        ConsumptionOrigin origin = server.origin;
                        UsageRecord record;
                        if (usage.isReported()) {
                            record = new UsageRecord(usage.inputTokens, usage.outputTokens, false);
                        } else {
                            // No token counts from the server: estimate from the reply length
                            int length = reply.length();
                            // Example: a 10-character reply gives (10 + 2) / 3 = 4 output tokens;
                            // the input side is the fixed 7, and true marks the record as
                            // estimated, unlike the reported branch.
                            record = new UsageRecord(7L, (length + 2) / 3L, true);
                        }
                        tracker.record("fr.dalvevio.android", origin, record, 1);
                        // The summary shows at most 40 characters of the trimmed reply, the
                        // elapsed time, and either the server's token counts or a note that they
                        // were estimated.
                        outcome = "R\u00e9ponse \u00ab " + Strings.take(Strings.trim(reply.toString()).toString(), 40) + " \u00bb en "
                                + (System.currentTimeMillis() - start) + " ms \u00b7 " + (usage.isReported()
                                ? usage.inputTokens + " jetons en entr\u00e9e, " + usage.outputTokens + " en sortie."
                                : "jetons non renvoy\u00e9s par le serveur (estim\u00e9s).");
                    } catch (Throwable t) {
                        outcome = new Failure(t);
                    }
                    // For a Failure this yields its throwable, so the failure text replaces
                    // the summary.
                    Throwable failure = ResultChecks.exceptionOrNull(outcome);
                    return failure != null ? "\u00c9chec : " + failure.getMessage() : outcome;
                }
            case 5:
                {
                    UpdateSession owner = (UpdateSession) this.receiver;
                    ResultChecks.throwOnFailure(result);
                    HttpResponse response;
                    ModelManager manager;
                    try {
                        // Downloads a keys JSON file from a GitHub repository with the caller's
                        // token. It stores each server key that differs from the stored one, enables
                        // a server's roles when that server had no key before, and returns a status
                        // message. Failed requests, 403 or 404, other failing codes and an empty
                        // key set each give their own message.
                        RequestBuilder builder = new RequestBuilder((byte) 6);
                        builder.url(System.getProperty("dalvevio.github.api", "https://api.github.com") + "/repos/example-owner/mia-cles/contents/cles.json");
                        builder.header("Authorization", "Bearer ".concat((String) this.argument));
                        builder.header("Accept", "application/vnd.github.raw+json");
                        builder.header("X-GitHub-Api-Version", "2022-11-28");
                        HttpRequest request = new HttpRequest(builder);
                        OkHttpClient client = owner.getClient();
                        response = new HttpCall(client, request).execute();
                        manager = (ModelManager) this.target;
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                        return "Cl\u00e9s des serveurs non lues (hors ligne ?).";
                    }
                    String message;
                    try {
                        TokenStore store = manager.tokenStore;
                        int code = response.code;
                        // 403 and 404 both give the no-access message and leave the servers off;
                        // any other failing code is named in the message, for example 500.
                        if (code != 403 && code != 404) {
                            if (!response.successful) {
                                message = "Cl\u00e9s des serveurs non lues (GitHub r\u00e9pond " + code + ").";
                            } else {
                                String body = response.body.string();
                                List servers = RemoteServer.ENTRIES;
                                ArrayList fileNames = new ArrayList<>(CollectionUtils.sizeOrDefault(servers));
                                Iterator serverIterator = servers.iterator();
                                while (serverIterator.hasNext()) {
                                    fileNames.add(((RemoteServer) serverIterator.next()).fileName);
                                }
                                Map keys = KeyFiles.parseKeys(body, fileNames);
                                Iterator iterator = keys.entrySet().iterator();
                                int changed = 0;
                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    String name = (String) entry.getKey();
                                    String value = (String) entry.getValue();
                                    // A name that maps to no server is skipped, so it neither counts
                                    // as a change nor enables servers.
                                    RemoteServer server = ProfileInstallHelper.serverByFileName(name);
                                    if (server != null) {
                                        // hadKey is read before storeKey runs, so a server receiving
                                        // its first key is still treated as new below.
                                        boolean hadKey = store.has(server);
                                        // Only a differing value is stored and counted; an
                                        // identical key leaves changed as it was.
                                        if (!Preconditions.areEqual(store.read(server.name()), value)) {
                                            manager.storeKey(server, value);
                                            changed++;
                                        }
                                        if (!hadKey) {
                                            // First key for this server: enable the roles that use it
                                            List roles = Role.ENTRIES;
                                            ArrayList matching = new ArrayList<>();
                                            Iterator roleIterator = roles.iterator();
                                            while (roleIterator.hasNext()) {
                                                Object candidate = roleIterator.next();
                                                if (ProfileInstallHelper.serverForRole((Role) candidate) == server) {
                                                    matching.add(candidate);
                                                }
                                            }
                                            // Every role that uses it is switched on, whatever
                                            // its current setting.
                                            int size = matching.size();
                                            int index = 0;
                                            while (index < size) {
                                                Object candidate = matching.get(index);
                                                index++;
                                                manager.settings.setEnabled((Role) candidate, true);
                                            }
                                        }
                                    }
                                }
                                // keysVersion grows by one per sync, not per key: version 3 with
                                // two changed keys becomes 4.
                                if (changed > 0) {
                                    MutableStateFlow version = owner.getProgress();
                                    int next = ((Number) version.getValue()).intValue() + 1;
                                    version.setValue(Integer.valueOf(next));
                                }
                                // An empty parsed map gives the no-keys message; otherwise the key
                                // names are joined through TransformLambda variant 16 inside the
                                // message.
                                message = keys.isEmpty()
                                        ? "Aucune cl\u00e9 trouv\u00e9e dans le d\u00e9p\u00f4t des cl\u00e9s."
                                        : "Cl\u00e9s des serveurs \u00e0 jour ("
                                        + CollectionUtils.joinToString(keys.keySet(), null, null, null, new TransformLambda((byte) 16), 31)
                                        + ").";
                            }
                        } else {
                            message = "Ton compte GitHub n'a pas acc\u00e8s aux cl\u00e9s des serveurs : ils restent coup\u00e9s.";
                        }
                    } catch (Throwable t) {
                        // Any failure once the response exists closes it with t attached and
                        // rethrows t into the nested catches. They rethrow cancellation and turn
                        // other exceptions into the offline message, while Errors propagate.
                        try {
                            CloseableKt.closeFinally(response, t);
                            throw t;
                        } catch (CancellationException e) {
                            throw e;
                        } catch (Exception e) {
                            return "Cl\u00e9s des serveurs non lues (hors ligne ?).";
                        }
                    }
                    // The response is also closed on the normal path; an exception while closing
                    // replaces the computed message with the offline message.
                    try {
                        response.close();
                        return message;
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                        return "Cl\u00e9s des serveurs non lues (hors ligne ?).";
                    }
                }
            case 6:
                ResultChecks.throwOnFailure(result);
                // Passes argument and then target to the owner's lock and returns whatever acquire
                // returns.
                return ((LockOwner) this.receiver).lock.acquire((String) this.argument, (String) this.target);
            default:
                {
                    Unit unit = Unit.INSTANCE;
                    ModelState state = (ModelState) this.receiver;
                    ResultChecks.throwOnFailure(result);
                    Job job = ((ModelManager) this.target).job;
                    // A missing or inactive job ends the service: it leaves the foreground and
                    // stops itself. Otherwise notification id 7 is posted again from the current
                    // state, replacing the earlier one with that id.
                    boolean active = job != null && job.isActive();
                    TelechargementService service = (TelechargementService) this.argument;
                    if (!active) {
                        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                        service.stopSelf();
                    } else {
                        NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
                        notificationManager.notify(7, Notifications.build(service, state));
                    }
                    return unit;
                }
        }
    }

    /**
     * Used by variants whose receiver stays unset until create assigns the launch value (0, 2, 4
     * and 7).
     */
    public ResumeTask(Object target, Object argument, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Used by variants 1 and 6, where the caller supplies receiver and create copies it into each
     * new task.
     */
    public ResumeTask(Object receiver, String argument, Object target, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Variant 5: the token goes into argument, the view model into receiver and the manager into
     * target, matching the casts in create and invokeSuspend.
     */
    public ResumeTask(String token, UpdateSession owner, ModelManager manager, Continuation completion) {
        super(2, completion);
        variant = 5;
        argument = token;
        receiver = owner;
        target = manager;
    }
}
