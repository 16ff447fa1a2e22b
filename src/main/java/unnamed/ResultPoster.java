/*
 * Queues a pending API result for delivery through the manager's Handler. enqueue settles the
 * main-thread flag, wraps the result in a QueuedCall and then a ResultMessage stamped with the
 * manager's current sequence value, and posts it with what code 4.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultPoster {
    /**
     * Backed by a WeakHashMap, so membership here does not by itself keep a result alive.
     */
    public static final Set trackedResults = Collections.newSetFromMap(new WeakHashMap());
    public final ApiClient apiClient;

    public ResultPoster(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public final PendingApiCall enqueue(PendingApiCall pendingResult) {
        // The flag sticks: a result already marked stays marked, and otherwise the current value
        // of BasePendingResult.j decides.
        pendingResult.mainThread = pendingResult.mainThread || ((Boolean) BasePendingResult.j.get()).booleanValue();
        ApiClient apiClient = this.apiClient;
        ApiManager apiManager = apiClient.manager;
        apiManager.getClass();
        QueuedCall queuedCall = new QueuedCall(pendingResult);
        AtomicInteger sequence = apiManager.sequence;
        // Reads the sequence without incrementing it, so calls made before the manager changes it
        // carry the same number.
        ResultMessage resultMessage = new ResultMessage(queuedCall, sequence.get(), apiClient);
        Handler handler = apiManager.handler;
        // Delivery is asynchronous; the same pendingResult is returned at once so the caller can
        // wait on it.
        handler.sendMessage(handler.obtainMessage(4, resultMessage));
        return pendingResult;
    }
}
