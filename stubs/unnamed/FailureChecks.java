/*
 * Stand-in for kotlinx.coroutines' job builders under the name the app's files call: delegates to
 * them.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class FailureChecks {
    private FailureChecks() {
    }

    public static CompletableJob newSupervisor() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob newJob() {
        return JobKt.Job(null);
    }
}
