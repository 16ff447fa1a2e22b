/*
 * TelechargementService's job: for each download state the model manager publishes, the service's
 * notification is posted again, or the service stops once the download job has ended (ResumeTask's
 * variant 7 does either for one state).
 */
package fr.dalvevio.android.service

import kotlinx.coroutines.CoroutineScope
import unnamed.ModelManager
import unnamed.ResumeTask

class DownloadNotificationJob(
    private val manager: ModelManager,
    private val service: TelechargementService,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.sharedState.collect { state ->
            @Suppress("UNCHECKED_CAST")
            (ResumeTask(manager, service, null, 7.toByte()) as suspend (Any?) -> kotlin.Unit).invoke(state)
        }
    }
}
