/*
 * The download service's notification (id 7): the file being fetched and how much of it has
 * arrived, with a progress bar, or an indeterminate bar before the first progress (a null state,
 * as the service starts). It goes on the low-importance "telechargement" channel, made on first
 * use, so updates neither ring nor pop up.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import kotlin.Triple;

public final class Notifications {
    public static final String CHANNEL = "telechargement";

    private Notifications() {
    }

    public static Notification build(Context context, ModelState state) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Téléchargements", NotificationManager.IMPORTANCE_LOW));
        }
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("Dalvevio")
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        Triple progress = state == null ? null : state.progress;
        if (progress == null) {
            builder.setProgress(0, 0, true);
        } else {
            long received = ((Number) progress.getSecond()).longValue();
            long total = ((Number) progress.getThird()).longValue();
            builder.setContentText(progress.getFirst() + " · " + received / 1_000_000 + " sur " + total / 1_000_000 + " Mo");
            builder.setProgress(1000, total > 0 ? (int) (received * 1000 / total) : 0, total <= 0);
        }
        return builder.build();
    }
}
