/*
 * Defers one of six unrelated jobs to a later run: showing a floating action mode, removing a
 * model request for a broadcast, loading an emoji font provider, running the native engine until
 * it exits, accepting SSL connections, or rewriting stored download levels. The constructor takes
 * three untyped arguments and a byte selector, and run casts them back according to that selector.
 * Each case expects particular types in first, second and third, so a mismatch fails with
 * ClassCastException only when the task runs, not when it is built.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.ActionMode;

import fr.dalvevio.android.moteur.MoteurNatif;
import fr.dalvevio.android.moteur.MoteurService;
import fr.dalvevio.android.pair.ServeurPair;
import fr.dalvevio.android.service.AppRetiree;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class DeferredTask implements Runnable {
    /**
     * Selects the job in run. Values 0 through 4 pick specific cases, and any other value falls
     * through to the download-level update.
     */
    public final byte taskId;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(Object first, Object second, Object third, byte taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        byte b = this.taskId;
        switch (b) {
            case 0:
                ActionModeHost actionModeHost = (ActionModeHost) this.first;
                ActionModeCallback actionModeCallback = (ActionModeCallback) this.second;
                CloseableChannel closeableChannel = (CloseableChannel) this.third;
                // TYPE_FLOATING asks the view for a floating action mode; the callback is wrapped
                // before it is handed over.
                ActionMode startActionMode = actionModeHost.view.startActionMode(new ActionModeCallbackWrapper(actionModeCallback), ActionMode.TYPE_FLOATING);
                actionModeHost.actionMode = startActionMode;
                // A null result means no mode was started, so the channel is closed. When a mode
                // was started, the channel stays open.
                if (startActionMode == null) {
                    closeableChannel.close();
                    return;
                }
                return;
            case 1:
                Context context = (Context) this.first;
                String removedPackage = (String) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                // finish runs on both the normal and the failing path, so the pending broadcast
                // result is always released before any failure is rethrown.
                try {
                    ModelManager.getInstance(context).removeRequest(removedPackage);
                    pendingResult.finish();
                    return;
                } catch (Throwable th) {
                    pendingResult.finish();
                    throw th;
                }
            case 2:
                FontRequest fontRequest = (FontRequest) this.first;
                ComposeLogger composeLogger = (ComposeLogger) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontResult findProvider = DefaultValue.findProvider(fontRequest.request);
                    // A missing provider becomes an exception, so it takes the same logging and
                    // shutdown path as a failed load.
                    if (findProvider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) findProvider.loader;
                    // The executor is set under the loader's lock before load is called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    findProvider.loader.load(new LoadCallback(composeLogger, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    // On any failure the error is logged and the executor is shut down instead of
                    // being left running.
                    composeLogger.logError(th2);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 3:
                String[] args = (String[]) this.first;
                String logPath = (String) this.second;
                MoteurService moteurService = (MoteurService) this.third;
                // The start time is read before the blocking native call, so the log line can
                // report how long the server ran.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                MoteurNatif moteurNatif = MoteurNatif.INSTANCE;
                String libraryDir = moteurService.getApplicationInfo().nativeLibraryDir;
                // Calling getClass throws NullPointerException here if the native library
                // directory is null, before the engine is started.
                libraryDir.getClass();
                // Blocks until the native server stops, then returns its exit code.
                int exitCode = moteurNatif.lancerServeur(args, logPath, libraryDir);
                Log.i("ORVAN", "moteur arrêté (" + exitCode + ")");
                new Logger(moteurService).log("omni : llama_server terminé, code " + exitCode + ", après " + (SystemClock.elapsedRealtime() - elapsedRealtime) + " ms");
                // Once the server has ended and the result is logged, the whole process is killed.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 4:
                ServerSocket serverSocket = (SSLServerSocket) this.first;
                ServeurPair serveurPair = (ServeurPair) this.second;
                PairSession pairSession = (PairSession) this.third;
                List list = ServeurPair.FORWARDED_KEYS;
                // The loop only ends once the server socket is closed. A failed accept never ends
                // it.
                while (!serverSocket.isClosed()) {
                    Object acceptResult;
                    try {
                        Socket accept = serverSocket.accept();
                        accept.getClass();
                        acceptResult = (SSLSocket) accept;
                    } catch (Throwable th3) {
                        acceptResult = new Failure(th3);
                    }
                    // A failed accept is turned into null, so that round is skipped and the loop
                    // waits for the next connection.
                    if (acceptResult instanceof Failure) {
                        acceptResult = null;
                    }
                    final SSLSocket client = (SSLSocket) acceptResult;
                    if (client != null) {
                        // With no permit available, the connection is closed at once and any error
                        // from close is ignored. Otherwise a coroutine on the server's scope takes
                        // over the client.
                        if (!serveurPair.limiter.tryAcquire()) {
                            try {
                                client.close();
                            } catch (Throwable unused) {
                            }
                        } else {
                            Builders.launch(serveurPair.scope, null, new ClientHandlerCoroutine(serveurPair, client, pairSession, null, (byte) 4), 3);
                        }
                    }
                }
                return;
            default:
                ModelManager modelManager = (ModelManager) this.first;
                DownloadLevel level = (DownloadLevel) this.second;
                CompletableDeferred done = (CompletableDeferred) this.third;
                // The stored map is copied, so all edits go to a new map that is then saved whole.
                LinkedHashMap stored = modelManager.loadRequests();
                Map requests = new LinkedHashMap(stored);
                Context appContext = modelManager.context;
                // A null level removes this package's entry. Any other level maps every Role to
                // that same level and replaces the package's previous entry.
                if (level == null) {
                    requests.remove(appContext.getPackageName());
                } else {
                    String packageName = appContext.getPackageName();
                    List roleSet = Role.ENTRIES;
                    int capacity = MapUtils.capacityFor(CollectionUtils.size(roleSet));
                    // The capacity is never below 16. For example, if capacityFor returns 5, the
                    // map is created with 16.
                    Map levels = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    Iterator it = roleSet.iterator();
                    while (it.hasNext()) {
                        levels.put((Role) it.next(), level);
                    }
                    requests.put(packageName, levels);
                }
                // Saving comes before refresh, and the slot is completed only after both.
                modelManager.saveRequests(requests);
                modelManager.refresh();
                done.complete(Unit.INSTANCE);
                return;
        }
    }
}
