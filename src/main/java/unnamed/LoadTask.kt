/*
 * Loads the computers linked to the community account from the relay (GET /dalvevio/appareils →
 * {appareils: [{id, nom}]}) into the screen's list, as (id, name) pairs. When the relay gives no
 * list, the list stays as it was and the relay's error is in CommunityRelay.lastError.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTask(
    @JvmField val relay: CommunityRelay,
    @JvmField val devices: MutableValue,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val answer = withContext(Dispatchers.IO) { relay.sendRequest("GET", "/dalvevio/appareils", null) } ?: return
        val list = answer.getArray("appareils")
        devices.setValue((0 until list.length()).map { list.getObject(it).let { d -> FieldPair(d.getString("id"), d.getString("nom")) } })
    }
}
