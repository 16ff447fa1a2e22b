/*
 * Listens for the package-fully-removed broadcast, reads the removed package name from the
 * intent's data URI and passes it to a background thread.
 */
package fr.dalvevio.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.DeferredTask;
import unnamed.Preconditions;

public final class AppRetiree extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (!Preconditions.areEqual(intent.getAction(), "android.intent.action.PACKAGE_FULLY_REMOVED")) {
            return;
        }

        final Uri data = intent.getData();
        if (data == null) {
            return;
        }

        final String pkg = data.getSchemeSpecificPart();
        if (pkg == null) {
            return;
        }

        // goAsync keeps the broadcast open after onReceive returns; the result is handed to the
        // thread's task, not finished here.
        final PendingResult result = goAsync();
        new Thread(new DeferredTask(context, pkg, result, (byte) 1)).start();
    }
}
