/*
 * The job CoroutineTask kind 1 launches for a DevicePoller: it stops the job it replaces and waits
 * for it to end, so the poller never has two jobs running at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class WatchJob(
    private val previous: Job?,
    @Suppress("UNUSED_PARAMETER") poller: DevicePoller,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
    }
}
