/*
 * Cancels a request's job when the client's callback binder dies.
 */
package unnamed;

import android.os.IBinder;

import kotlinx.coroutines.Job;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public final Job job;

    public DeathWatcher(Job job) {
        this.job = job;
    }

    @Override
    public void binderDied() {
        job.cancel(null);
    }
}
