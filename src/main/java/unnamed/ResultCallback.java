/*
 * Bridges a CallSpec's remote call to a CompletionSource: doExecute runs the call against the
 * holder's client, and every failure path ends in the source's setException. Remote errors become
 * a Status, which turns into a ResolvableStatusException when the status carries h and a
 * StatusException otherwise. onSuccess records the source in a CallRegistry's pending map and
 * queues a completion listener on its task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ResultCallback extends PendingCall {
    public final CompletionSource callback;
    public final EqualityPolicies policy;
    public final CallSpec request;

    public ResultCallback(int mode, CallSpec request, CompletionSource callback, EqualityPolicies policy) {
        super(mode);
        this.callback = callback;
        this.request = request;
        this.policy = policy;
        // Mode 2 cannot be combined with autoResolve; Checks.fail is called, and if it returns,
        // the throw null raises NullPointerException.
        if (mode == 2 && request.autoResolve) {
            Preconditions.fail("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void doExecute(ClientHolder holder) {
        try {
            // DeadObjectException is a RemoteException, so it must be caught first to reach the
            // caller instead of becoming a failed Status; other RemoteExceptions go through
            // onFailure, and runtime errors go straight to the callback.
            try {
                ((RemoteCall) ((CallSpec) this.request.payload).payload).accept(holder.client, this.callback);
            } catch (DeadObjectException deadObjectException) {
                throw deadObjectException;
            } catch (RemoteException remoteException) {
                this.onFailure(StatusUtils.fromRemoteException(remoteException));
            } catch (RuntimeException runtimeException) {
                this.callback.setException(runtimeException);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientHolder holder) {
        return this.request.features;
    }

    @Override
    public final void onError(RuntimeException runtimeException) {
        this.callback.setException(runtimeException);
    }

    @Override
    public final void onFailure(Status status) {
        this.policy.getClass();
        var exception = status.h != null ? new ResolvableStatusException(status) : new StatusException(status);
        this.callback.setException(exception);
    }

    /**
     * The flag z is stored against the callback before the listener is added, and task.flush is
     * called afterwards.
     */
    @Override
    public final void onSuccess(CallRegistry receiverScope, boolean z) {
        receiverScope.pending.put(this.callback, Boolean.valueOf(z));
        final TaskState task = this.callback.task;
        CallRegistry listener = new CallRegistry(receiverScope, this.callback, (byte) 12, false);
        task.listeners.add(new CompletionTaskListener(TaskExecutors.DIRECT, listener));
        task.flush();
    }

    @Override
    public final boolean shouldNotify(ClientHolder holder) {
        return this.request.autoResolve;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
