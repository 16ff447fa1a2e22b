/*
 * Talks to a community relay over HTTP on behalf of the app. It registers with a provider token to
 * get a session, then sends that session as a bearer credential for account, generic and job
 * requests. processJob fetches one pending job and rebuilds its request body from an allowed
 * subset of fields with bounded values. It then opens a model through ModelManager and posts the
 * answer back to the relay through ResultPayload. The session lives in TokenStore under
 * "session_communaute", and any 401 clears it, so the next processJob call registers again through
 * loginWithGithub.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result.Failure;
import kotlin.io.CloseableKt;
import kotlin.text.Regex;
import okhttp3.RequestBody;

/**
 * Client HTTP du relais communautaire Dalvevio : inscription, compte, liste des applications et
 * traitement des travaux de génération confiés par le relais.
 */
public final class CommunityRelay {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    /** The Google sign-in that GoogleSignInAction asks for an account. */
    public static final GoogleSignIn shared = new GoogleSignIn();

    /**
     * Job ids must match this pattern (1 to 64 letters, digits, underscores or hyphens) before
     * they go into the result URL path, so an id like "a/b" rejects the job.
     */
    public static final Regex JOB_ID_PATTERN = new Regex("^[A-Za-z0-9_-]{1,64}$");

    /**
     * Every request path is appended to this value, so each path passed in begins with '/'.
     */
    public final String baseUrl;
    public final TokenStore sessionStore;
    public final HttpClient httpClient;

    public final HttpClient longPollClient;

    /**
     * Set to the job-fetch call in processJob before that call runs; volatile so other threads see
     * the latest call.
     */
    public volatile HttpCall currentCall;

    /**
     * Holds the result-upload call of the current job, assigned just before it executes.
     */
    public volatile HttpCall resultCall;

    public volatile HttpCall pendingCall;

    /**
     * User-facing error text: the relay's erreur.message when one is present, otherwise "Relais :
     * HTTP <code>". Only register clears it, and only on success.
     */
    public volatile String lastError;

    public final Lazy worker;

    public final Context appContext;

    /**
     * Checked before the job fetch and again before generation; once it is true, processJob
     * returns ECHEC.
     */
    public volatile boolean closed;

    public CommunityRelay(Context context) {
        this.baseUrl = Strings.trimEnd(System.getProperty("dalvevio.relais", "https://relay.example"), '/');
        this.appContext = context.getApplicationContext();
        this.sessionStore = new TokenStore(appContext);
        String proxyUrl = "";
        if (Strings.isBlank(proxyUrl)) {
            proxyUrl = null;
        }
        HttpClientBuilder builder = proxyUrl != null
                ? ClientFactory.forUrl(proxyUrl).a()
                : new HttpClientBuilder();
        builder.a(15L);
        builder.readTimeout = Durations.checked(60L, TimeUnit.SECONDS);
        builder.writeTimeout = Durations.checked(0, TimeUnit.MILLISECONDS);
        this.httpClient = new HttpClient(builder);
        HttpClientBuilder longPoll = new HttpClientBuilder();
        longPoll.readTimeout = Durations.checked(0, TimeUnit.MILLISECONDS);
        this.longPollClient = new HttpClient(longPoll);
        // The worker task receives this instance, so it shares the session store and clients built
        // above.
        this.worker = LazyKt.lazy(new WorkerTask(this, (byte) 0));
    }

    /**
     * Sends an authenticated request with an optional JSON body and returns the parsed reply only
     * on HTTP 200. It returns null when there is no session, on any other status (after setting
     * lastError) and on any thrown failure, which leaves lastError unchanged.
     */
    public final JsonObject sendRequest(String method, String path, JsonObject body) {
        String session = this.sessionStore.get("session_communaute");
        if (session == null) {
            return null;
        }
        Object result;
        try {
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.n(this.baseUrl + path);
            requestBuilder.j("Authorization", "Bearer ".concat(session));
            RequestBody requestBody = body != null ? RequestBodies.create(body.toString(), JSON_MEDIA_TYPE) : null;
            requestBuilder.l(method, requestBody);
            HttpRequest request = new HttpRequest(requestBuilder);
            // Per-call client whose w field is set to 30 seconds for this request.
            HttpClientBuilder clientBuilder = this.httpClient.a();
            clientBuilder.callTimeout = Durations.checked(30L, TimeUnit.SECONDS);
            HttpClient client = new HttpClient(clientBuilder);
            HttpResponse resp = new HttpCall(client, request).d();
            try {
                // The session is cleared before the body is read, so it is dropped even if reading
                // then fails.
                if (resp.i == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    this.sessionStore.setSession(null);
                }
                String text = resp.l.j();
                if (resp.i == HttpURLConnection.HTTP_OK) {
                    result = new JsonObject(text);
                } else {
                    Object message;
                    // A body with no erreur.message, or one that cannot be parsed, turns message
                    // into an Failure and falls back to the status text, e.g. a 503 with an HTML page
                    // gives "Relais : HTTP 503".
                    try {
                        message = new JsonObject(text).h("erreur").j("message");
                    } catch (Throwable t) {
                        message = new Failure(t);
                    }
                    String error = (String) (message instanceof Failure ? null : message);
                    this.lastError = error == null ? "Relais : HTTP " + resp.i : error;
                    result = null;
                }
            } catch (Throwable t) {
                // The rethrown failure reaches the outer catch, which wraps it in Failure so the
                // caller gets null.
                CloseableKt.closeFinally(resp, t);
                throw t;
            }
            resp.close();
        } catch (Throwable t) {
            result = new Failure(t);
        }
        return (JsonObject) (result instanceof Failure ? null : result);
    }

    /**
     * Registers with the stored GitHub token. Without a token it sets a message telling the user
     * how to connect, and returns false without any network call.
     */
    public final boolean loginWithGithub() {
        String token = this.sessionStore.get("github");
        if (token == null) {
            String msg = !Strings.isBlank("") ? "Connecte-toi avec Google pour rejoindre la communauté." : "Connecte ton compte GitHub dans Dalvevio (Accueil › Mise à jour › Connecter GitHub) pour rejoindre la communauté.";
            this.lastError = msg;
            return false;
        }
        return register("github", token);
    }

    /**
     * Posts the provider token to the registration endpoint and returns whether a session is
     * stored afterwards. Any failure stores null, so a failed registration also discards an
     * earlier session.
     */
    public final boolean register(String provider, String token) {
        JsonObject root = new JsonObject();
        root.v(token, "jeton");
        root.v(provider, "fournisseur");
        String body = root.toString();
        Object result;
        try {
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.n(this.baseUrl + "/dalvevio/inscription");
            requestBuilder.l("POST", RequestBodies.create(body, JSON_MEDIA_TYPE));
            HttpRequest request = new HttpRequest(requestBuilder);
            HttpResponse resp = new HttpCall(this.httpClient, request).d();
            try {
                String text = resp.l.j();
                if (resp.i == HttpURLConnection.HTTP_OK) {
                    // A 200 reply without a session field yields the empty default, which then
                    // goes through the Strings.isBlank check below.
                    result = new JsonObject(text).t("session", "");
                    this.lastError = null;
                } else {
                    Object message;
                    try {
                        message = new JsonObject(text).h("erreur").j("message");
                    } catch (Throwable t) {
                        message = new Failure(t);
                    }
                    String error = (String) (message instanceof Failure ? null : message);
                    this.lastError = error == null ? "Relais : HTTP " + resp.i : error;
                    result = null;
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(resp, t);
                throw t;
            }
            resp.close();
        } catch (Throwable t) {
            result = new Failure(t);
        }

        // Only a thrown failure, such as a network or parse error, replaces lastError with the
        // unreachable-relay message; HTTP errors keep the relay's own text.
        if (ResultChecks.exceptionOrNull(result) != null) {
            this.lastError = "Relais injoignable : vérifie la connexion Internet.";
        }

        String session = (String) (result instanceof Failure ? null : result);
        this.sessionStore.setSession(session != null && !Strings.isBlank(session) ? session : null);
        return this.sessionStore.get("session_communaute") != null;
    }

    /**
     * Runs one poll cycle. It returns RIEN when the relay answers 204 and SERVI once a result
     * upload was attempted, even if that upload was interrupted. Every other stop returns ECHEC:
     * no model, no session after login, transport failure, any other status, closed, a LazyFactory
     * refusal, or a malformed job.
     */
    public final PollResult processJob() {
        ModelManager gestionnaire = ModelManager.getInstance(this.appContext);
        // Checked first, so a device with no model never contacts the relay.
        if (gestionnaire.getFirstAvailable() == null) {
            return PollResult.ECHEC;
        }
        String session = this.sessionStore.get("session_communaute");
        if (session == null) {
            if (!this.loginWithGithub()) {
                return PollResult.ECHEC;
            }
            session = this.sessionStore.get("session_communaute");
            // loginWithGithub returned true only if a session is stored, so this null check cannot
            // fail here.
            session.getClass();
        }

        Object result;
        try {
            if (this.closed) {
                return PollResult.ECHEC;
            }
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.n(this.baseUrl + "/dalvevio/travail");
            requestBuilder.j("Authorization", "Bearer ".concat(session));
            HttpRequest request = new HttpRequest(requestBuilder);
            HttpResponse resp = (this.currentCall = new HttpCall(this.httpClient, request)).d();
            boolean idle = false;
            try {
                int code = resp.i;
                if (code == HttpURLConnection.HTTP_OK) {
                    result = new JsonObject(resp.l.j());
                } else if (code == 204) {
                    idle = true;
                    result = null;
                } else {
                    // A 401 drops the session so the next cycle registers again; this cycle still
                    // ends in ECHEC through the null result.
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        this.sessionStore.setSession(null);
                    }
                    result = null;
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(resp, t);
                throw t;
            }
            resp.close();
            // 204 : aucun travail en attente
            if (idle) {
                return PollResult.RIEN;
            }
        } catch (Throwable t) {
            result = new Failure(t);
        }

        Throwable error = ResultChecks.exceptionOrNull(result);
        if (error != null) {
            Log.w("DALVEVIO", "communauté : relais injoignable", error);
            return PollResult.ECHEC;
        }
        JsonObject travail = (JsonObject) result;
        if (travail == null) {
            return PollResult.ECHEC;
        }
        if (this.closed) {
            return PollResult.ECHEC;
        }
        // LazyFactory.canServe must also accept before any job data is used.
        if (!LazyFactory.canServe(this.appContext)) {
            return PollResult.ECHEC;
        }
        String id = travail.t("id", "");
        // A missing id leaves the empty default, which fails the pattern; the job is then
        // abandoned without reporting back to the relay.
        if (!JOB_ID_PATTERN.matches(id)) {
            id = null;
        }
        if (id == null) {
            return PollResult.ECHEC;
        }
        JsonObject source = travail.q("corps");
        if (source == null) {
            return PollResult.ECHEC;
        }

        // Seuls les champs attendus sont relayés, avec des valeurs bornées ; tout écart rejette le travail.
        JsonObject corps = null;
        // Any break out of this block leaves corps null, and the check after the block rejects the
        // job.
        build:
        {
            // Sources whose serialized form is longer than 524288 characters are refused before
            // any field is read.
            if (source.toString().length() > 524288) {
                break build;
            }
            JsonArray sourceMessages = source.p("messages");
            if (sourceMessages == null) {
                break build;
            }
            JsonArray messages = new JsonArray();
            int size = sourceMessages.f.size();
            // Every entry must be an object whose role is system, user or assistant; one bad entry
            // rejects the whole job.
            for (int messageIndex = 0; messageIndex < size; messageIndex++) {
                JsonObject message = sourceMessages.f(messageIndex);
                if (message == null) {
                    break build;
                }
                String nomTour = message.t("role", "");
                if (!ArrayUtils.toSet(new String[]{"system", "user", "assistant"}).contains(nomTour)) {
                    nomTour = null;
                }
                if (nomTour == null) {
                    break build;
                }
                // content may be a string or an array of parts. From an array, only parts typed
                // "text" with a text value are collected and passed to yl.c0 with "\n". Any other
                // content type rejects the job.
                Object content = message.m("content");
                String text;
                if (content instanceof String) {
                    text = (String) content;
                } else if (content instanceof JsonArray) {
                    JsonArray contenuTour = (JsonArray) content;
                    IndexRange range = Ranges.until(0, contenuTour.f.size());
                    ArrayList<String> parts = new ArrayList<>();
                    IndexRangeIterator indices = (IndexRangeIterator) range.iterator();
                    while (indices.h) {
                        JsonObject part = contenuTour.f(indices.nextInt());
                        String partText = null;
                        if (part != null && Preconditions.areEqual(part.t("type", ""), "text")) {
                            partText = part.t("text", "");
                        }
                        if (partText != null) {
                            parts.add(partText);
                        }
                    }
                    text = CollectionUtils.joinWith(parts, "\n", null, null, null, 62);
                } else {
                    break build;
                }
                JsonObject m = new JsonObject();
                m.v(nomTour, "role");
                m.v(text, "content");
                messages.put(m);
            }
            // An empty messages array is rejected rather than sent.
            if (messages.f.size() == 0) {
                break build;
            }
            corps = new JsonObject();
            corps.v(messages, "messages");
            // The rebuilt body always asks for streaming with usage included, whatever the source
            // requested.
            corps.x("stream", true);
            JsonObject streamOptions = new JsonObject();
            streamOptions.x("include_usage", true);
            corps.v(streamOptions, "stream_options");
            // max_tokens defaults to 512 and passes through coerceIn with bounds 1 and 1024, so a
            // request for 5000 is sent as 1024.
            corps.v(Ranges.coerceIn(source.r("max_tokens", 512L), 1L, 1024L), "max_tokens");
            Number temperature = source.s("temperature");
            // A missing temperature stays NaN and the field is omitted; a present one is bounded
            // to 0..2, and top_p below to 0..1.
            double temperatureValue = temperature == null ? Double.NaN : temperature.doubleValue();
            if (!Double.isNaN(temperatureValue)) {
                corps.v(Ranges.coerceIn(temperatureValue, 0.0, 2.0), "temperature");
            }
            Number topP = source.s("top_p");
            double topPValue = topP == null ? Double.NaN : topP.doubleValue();
            if (!Double.isNaN(topPValue)) {
                corps.v(Ranges.coerceIn(topPValue, 0.0, 1.0), "top_p");
            }
            // A string stop is passed to Strings.take with 64. An array keeps at most its first 4
            // entries, e.g. 6 stops send only 4, and entries equal to JSONObject.NULL become empty strings.
            // Any other type drops the field.
            Object stop = source.m("stop");
            if (stop instanceof String) {
                corps.v(Strings.take((String) stop, 64), "stop");
            } else if (stop instanceof JsonArray) {
                JsonArray stops = (JsonArray) stop;
                IndexRange range = Ranges.until(0, Math.min(stops.f.size(), 4));
                ArrayList<String> stopList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range));
                IndexRangeIterator indices = (IndexRangeIterator) range.iterator();
                while (indices.h) {
                    Object value = stops.e(indices.nextInt());
                    String item;
                    if (JSONObject.NULL.equals(value)) {
                        item = "";
                    } else {
                        item = value.toString();
                    }
                    stopList.add(Strings.take(item, 64));
                }
                corps.v(new JsonArray(stopList), "stop");
            }
        }

        if (corps == null) {
            return PollResult.ECHEC;
        }
        AvailabilityCheck check = new AvailabilityCheck(gestionnaire, null, (byte) 3);
        // A null result from j5.j0 ends the cycle before any upload; otherwise the Boolean decides
        // whether downloader.state.g(null) runs in the finally block.
        Boolean opened = (Boolean) Builders.runBlocking(DispatcherRegistry.io, check);
        if (opened == null) {
            return PollResult.ECHEC;
        }
        boolean gpuOuvert = opened;
        try {
            // ResultPayload, built from the manager and the rebuilt body, is sent as the POST body
            // of the result upload.
            ResultPayload payload = new ResultPayload(this, gestionnaire, corps);
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.n(this.baseUrl + "/dalvevio/resultat/" + id);
            requestBuilder.j("Authorization", "Bearer " + session);
            requestBuilder.l("POST", payload);
            HttpRequest request = new HttpRequest(requestBuilder);
            HttpCall retour = this.resultCall = new HttpCall(this.httpClient, request);
            Object outcome;
            try {
                // The upload's response is closed unread. A failure is only logged, and the cycle
                // still returns SERVI.
                retour.d().close();
                outcome = Unit.INSTANCE;
            } catch (Throwable t) {
                outcome = new Failure(t);
            }
            Throwable interruption = ResultChecks.exceptionOrNull(outcome);
            if (interruption != null) {
                Log.w("DALVEVIO", "communauté : réponse interrompue", interruption);
            }
        } finally {
            if (gpuOuvert) {
                gestionnaire.engine.mutex.unlock(null);
            }
            gestionnaire.engine.release();
        }
        return PollResult.SERVI;
    }

    /**
     * Reads the account with a per-call w timeout of timeoutSeconds. It returns the parsed body
     * only on 200 and null otherwise or on failure, dropping the session on 401. Unlike
     * sendRequest, it never sets lastError.
     */
    public final JsonObject fetchAccount(long timeoutSeconds) {
        TokenStore store = this.sessionStore;
        String session = store.get("session_communaute");
        if (session == null) {
            return null;
        }
        Object result;
        try {
            HttpClientBuilder clientBuilder = this.httpClient.a();
            clientBuilder.callTimeout = Durations.checked(timeoutSeconds, TimeUnit.SECONDS);
            HttpClient client = new HttpClient(clientBuilder);
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.n(this.baseUrl + "/dalvevio/compte");
            requestBuilder.j("Authorization", "Bearer ".concat(session));
            HttpRequest request = new HttpRequest(requestBuilder);
            HttpResponse resp = new HttpCall(client, request).d();
            try {
                int code = resp.i;
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    store.setSession(null);
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    result = new JsonObject(resp.l.j());
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(resp, t);
                throw t;
            }
            resp.close();
        } catch (Throwable t) {
            result = new Failure(t);
        }
        return (JsonObject) (result instanceof Failure ? null : result);
    }

    public final String fetchAppList() {
        if (!this.isSecure()) {
            return null;
        }
        Object result;
        try {
            HttpClientBuilder clientBuilder = this.httpClient.a();
            clientBuilder.callTimeout = Durations.checked(15L, TimeUnit.SECONDS);
            HttpClient client = new HttpClient(clientBuilder);
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.n(this.baseUrl + "/dalvevio/apps");
            HttpRequest request = new HttpRequest(requestBuilder);
            HttpResponse resp = new HttpCall(client, request).d();
            try {
                if (resp.i == HttpURLConnection.HTTP_OK) {
                    result = resp.l.j();
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(resp, t);
                throw t;
            }
            resp.close();
        } catch (Throwable t) {
            result = new Failure(t);
        }
        return (String) (result instanceof Failure ? null : result);
    }

    public final boolean isSecure() {
        return Strings.startsWith(this.baseUrl, "https://", false);
    }
}
