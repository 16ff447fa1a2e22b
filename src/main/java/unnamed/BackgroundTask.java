/*
 * Runs one of five background jobs as a coroutine body, chosen by kind. The jobs are: refreshing
 * the model manager after pruning uninstalled packages; fetching an app list at most once per
 * window and caching it in preferences and a repository; opening a device-code request to GitHub;
 * creating a text classification session; and fetching an account when the context holder reports
 * secure. invoke always builds a fresh instance through create, which keeps input and kind, and
 * then runs invokeSuspend on it, so one instance can serve as a reusable template for its job.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import fr.dalvevio.android.service.DalvevioService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundTask extends SuspendLambda implements Function2 {
    /**
     * Selects the job. create copies it unchanged into each new instance, and every switch treats
     * values other than 0 to 3 as job 4.
     */
    public final byte kind;
    /**
     * Per-job argument, cast in create and invokeSuspend to the type that kind implies; a
     * mismatched pairing fails with ClassCastException.
     */
    public final Object input;

    public BackgroundTask(Object input, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.input = input;
    }

    /**
     * Kinds 0 and 1 discard the body's result and return Unit; the other kinds return whatever the
     * body produced, such as the device-code info or the classifier.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                BackgroundTask register = (BackgroundTask) create((Continuation) continuation, (CoroutineScope) coroutineScope);
                register.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                BackgroundTask register1 = (BackgroundTask) create((Continuation) continuation, (CoroutineScope) coroutineScope);
                register1.invokeSuspend(unit);
                return unit;
            }
            case 2:
                return ((BackgroundTask) create((Continuation) continuation, (CoroutineScope) coroutineScope)).invokeSuspend(unit);
            case 3:
                return ((BackgroundTask) create((Continuation) continuation, (CoroutineScope) coroutineScope)).invokeSuspend(unit);
            default:
                return ((BackgroundTask) create((Continuation) continuation, (CoroutineScope) coroutineScope)).invokeSuspend(unit);
        }
    }

    /**
     * value is ignored; the new instance is bound to completion and gets the same input and kind.
     */
    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (kind) {
            case 0:
                return new BackgroundTask((DalvevioService) input, completion, (byte) 0);
            case 1:
                return new BackgroundTask((ItemSource) input, completion, (byte) 1);
            case 2:
                return new BackgroundTask((ConnectSession) input, completion, (byte) 2);
            case 3:
                return new BackgroundTask((TextClassifierHolder) input, completion, (byte) 3);
            default:
                return new BackgroundTask((Context) input, completion, (byte) 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        switch (kind) {
            case 0: {
                DalvevioService service = (DalvevioService) input;
                ModelManager core = service.noyau;
                // core is read again after removeUninstalledPackages, and refresh runs only if it
                // is still non-null; a null at either read falls through to Preconditions.fail.
                if (core != null) {
                    core.removeUninstalledPackages();
                    ModelManager core2 = service.noyau;
                    if (core2 != null) {
                        core2.refresh();
                        return Unit.INSTANCE;
                    }
                }
                Preconditions.throwUninitialized("noyau");
                throw null;
            }
            case 1: {
                ItemSource source = (ItemSource) input;
                long now = System.currentTimeMillis();
                // The fetch runs only once 600000 ms have passed since lastFetched. The field is
                // stamped before the request, so any later call within the window skips it.
                if (now - source.lastFetched >= 600000L) {
                    source.lastFetched = now;
                    Object attempt;
                    try {
                        ContextHolder holder = new ContextHolder(Objects.requireNonNull(source.context));
                        attempt = holder.fetchAppList();
                    } catch (Throwable t) {
                        attempt = new Failure(t);
                    }
                    // A thrown exception and a Failure result both collapse to null here.
                    String fetched = (String) (attempt instanceof Failure ? null : attempt);
                    // Example: with now at 700000, a failure sets lastFetched to 160000, so the
                    // check passes again at 760000, 60000 ms later instead of a full window.
                    if (fetched == null) {
                        // retry sooner after a failed fetch
                        source.lastFetched = now - 540000L;
                    } else {
                        Iterable apps = AppListParser.parse(fetched);
                        // A null parse result leaves both the preferences and the repository
                        // untouched.
                        if (apps != null) {
                            SharedPreferences.Editor editor = source.prefs.edit();
                            JsonObject json = new JsonObject();
                            // The list is sized to the parsed count. Each entry becomes an object
                            // under nom, resume, paquetAndroid and playPublic, with bundleIos
                            // added only when the entry has one.
                            int size = CollectionUtils.countOf(apps);
                            ArrayList array = new ArrayList(size);
                            Iterable appsCopy = apps;
                            for (Iterator iterator = appsCopy.iterator(); iterator.hasNext(); ) {
                                Object item = iterator.next();
                                AppEntry entry = (AppEntry) item;
                                JsonObject object = new JsonObject();
                                object.put(entry.name, "nom");
                                object.put(entry.summary, "resume");
                                object.put(entry.androidPackage, "paquetAndroid");
                                object.putBoolean("playPublic", entry.playPublic);
                                String bundle = entry.iosBundle;
                                if (bundle != null) {
                                    object.put(bundle, "bundleIos");
                                }
                                array.add(object);
                            }
                            json.put(new JsonArray(array), "apps");
                            String value = json.toString();
                            // getClass acts only as a null check on the serialized text.
                            value.getClass();
                            // SharedPreferences apply writes asynchronously. The repository
                            // receives the parsed entries rather than the JSON.
                            editor.putString("apps", value).apply();
                            StateCell repository = source.repository;
                            repository.update(null, apps);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ConnectSession session = (ConnectSession) input;
                // The client_id taken from session.usage is the only form field sent.
                Pair[] pairs = {new Pair("client_id", (String) session.usage.clientId)};
                GitHubDeviceFlow serializer = session.usage;
                JsonObject json = serializer.postForm(System.getProperty("dalvevio.github", "https://github.com") + "/login/device/code", pairs);
                String userCode = json.getString("user_code");
                String verificationUri = json.getString("verification_uri");
                String deviceCode = json.getString("device_code");
                // 5 and 900 are passed as getInt defaults for interval and expires_in; user_code,
                // verification_uri and device_code are read with no fallback.
                int interval = json.getInt("interval", 5);
                int expiresIn = json.getInt("expires_in", 900);
                return new DeviceCodeInfo(interval, expiresIn, userCode, verificationUri, deviceCode);
            }
            case 3: {
                TextClassifierHolder holder = (TextClassifierHolder) input;
                Context context = holder.context;
                WidgetType type = holder.widgetType;
                Object service2 = context.getSystemService(TextClassificationManager.class);
                String hint;
                // Only the first two WidgetType ordinals map to a widget hint. Any other logs and
                // returns null without creating a session.
                switch (type.ordinal()) {
                    case 0:
                        hint = "edittext";
                        break;
                    case 1:
                        hint = "textview";
                        break;
                    default:
                        Preconditions.noWhenBranchMatched();
                        return null;
                }
                String name = context.getPackageName();
                TextClassificationContext textClassificationContext = new TextClassificationContext.Builder(name, hint).build();
                TextClassifier classifier = ((TextClassificationManager) service2).createTextClassificationSession(textClassificationContext);
                // The session is kept on the holder as well as returned.
                holder.classifier = classifier;
                return classifier;
            }
            default: {
                ContextHolder holder = new ContextHolder((Context) input);
                // The account is fetched only when isSecure reports true; otherwise the job
                // returns null.
                if (!holder.isSecure()) {
                    holder = null;
                }
                return holder == null ? null : holder.fetchAccount(15L);
            }
        }
    }
}
