/*
 * The update screen's install button (DispatchTask kind 10): downloads, verifies and installs the
 * planned release through UpdateSession.prepareInstall.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class InstallUpdateTask(
    @JvmField val session: UpdateSession,
    @JvmField val plan: UpdatePlan,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.prepareInstall(plan)
    }
}
