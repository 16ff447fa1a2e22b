/*
 * Runs downloads in a foreground service of data-sync type, holding one coroutine job in a scope
 * that lives as long as the service. Each start command first enters the foreground, stops the
 * service if that throws, and launches a new job only when none is active. onDestroy cancels the
 * scope and, with it, the job.
 */
package fr.dalvevio.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.util.Log;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import unnamed.Builders;
import unnamed.CoroutineContexts;
import unnamed.DispatcherRegistry;
import unnamed.FailureChecks;
import unnamed.ModelManager;
import unnamed.Notifications;
import unnamed.ResultChecks;

public final class TelechargementService extends Service {
    public final CoroutineScope scope = Builders.scopeOf(CoroutineContexts.plus(FailureChecks.newSupervisor(), DispatcherRegistry.main));
    public Job downloadJob;

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        Builders.cancel(scope, null);
    }

    /**
     * demarrage du service de telechargement
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        final ModelManager manager = ModelManager.getInstance(this);

        Object started;
        try {
            // Any failure from startForeground is caught and wrapped, so it is logged and the
            // service stops instead of crashing.
            startForeground(7, Notifications.build(this, null), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            started = Unit.INSTANCE;
        } catch (final Throwable e) {
            started = new Failure(e);
        }
        final Throwable starting = ResultChecks.exceptionOrNull(started);
        if (starting != null) {
            Log.w("DALVEVIO", "service de téléchargement", starting);
            stopSelf();
            return START_NOT_STICKY;
        }

        // Repeated starts while the job runs reuse it; a finished or cancelled job is replaced.
        if (downloadJob == null || !downloadJob.isActive()) {
            downloadJob = Builders.launch(scope, null, new DownloadNotificationJob(manager, this), 3);
        }

        return START_NOT_STICKY;
    }
}
