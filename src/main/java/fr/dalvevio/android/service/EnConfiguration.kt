/*
 * The service's setup when it is created: the requests of apps that are no longer installed are
 * dropped and the download plan refreshed (BackgroundTask's kind 0 does both).
 */
package fr.dalvevio.android.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.BackgroundTask

object EnConfiguration {
    suspend fun preparer(service: DalvevioService) = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (BackgroundTask(service, null, 0) as suspend CoroutineScope.() -> kotlin.Unit).invoke(this)
    }
}
