/*
 * Receives the result of the PackageInstaller session that UpdateSession.install commits. The
 * session asks for the user's confirmation (USER_ACTION_REQUIRED), so Android first answers with
 * STATUS_PENDING_USER_ACTION and the confirmation screen in EXTRA_INTENT: it is started here,
 * otherwise nothing is shown and the update never installs. Any other result is logged.
 */
package fr.dalvevio.android.maj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

public final class InstallationRecue extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (status != PackageInstaller.STATUS_SUCCESS) {
            Log.w("DALVEVIO", "mise à jour : installation refusée (" + status + ") "
                    + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
