/*
 * The LAN pairing server: while this service lives, a TLS server on port 8191 (setting
 * "dalvevio.pair.port") takes paired computers' requests. Its certificate is PairSession's identity,
 * which the pairing link pins; DeferredTask kind 4 accepts the connections on a thread of its
 * own and hands each one to a ClientHandlerCoroutine on this service's scope, at most MAX_CLIENTS
 * at a time. A paired computer's chat goes to the local model through ModelChatStream, which posts
 * with this service's httpClient and forwards only FORWARDED_KEYS of the request.
 */
package fr.dalvevio.android.pair;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLServerSocket;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;
import unnamed.DeferredTask;
import unnamed.PairSession;

public final class ServeurPair extends Service {
    /**
     * The request keys a paired computer may set; the rest are dropped ("model" is always the
     * local model's). Only "messages" is named by the code; the others are the plainest
     * OpenAI-style sampling keys.
     */
    public static final List<String> FORWARDED_KEYS = Collections.unmodifiableList(Arrays.asList("messages", "stream", "max_tokens", "temperature", "top_p", "stop"));
    /** Connections served at once; more are closed at once. */
    public static final int MAX_CLIENTS = 4;

    public final Semaphore limiter = new Semaphore(MAX_CLIENTS);
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    /** The local model's replies stream for as long as it writes, so reads may wait minutes. */
    public final OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(5, TimeUnit.MINUTES).build();
    public SSLServerSocket server;

    /** The port that the server binds: 8191, or the setting "dalvevio.pair.port" (0 takes any). */
    public static int port() {
        return Integer.getInteger("dalvevio.pair.port", 8191);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PairSession session = new PairSession(this);
        try {
            server = (SSLServerSocket) PairSession.keyPair().sslContext().getServerSocketFactory().createServerSocket(port());
        } catch (Exception e) {
            throw new IllegalStateException("serveur de jumelage", e);
        }
        new Thread(new DeferredTask(server, this, session, (byte) 4), "ServeurPair").start();
    }

    @Override
    public void onDestroy() {
        try {
            server.close();
        } catch (Exception ignored) {
        }
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
