/*
 * The community relay's job worker, made the first time CommunityRelay's worker is read: it serves
 * the relay's jobs one after another on the IO dispatcher until the holder is closed, waiting a
 * while after a cycle that served nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorkerTask(private val holder: CommunityRelay, private val kind: Byte) : () -> Job {
    override fun invoke(): Job = CoroutineScope(Dispatchers.IO).launch {
        while (!holder.closed) {
            if (holder.processJob() != PollResult.SERVI) delay(30_000L)
        }
    }
}
