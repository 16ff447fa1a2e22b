/*
 * Stops the engine when the model it holds is no longer wanted, so the next clean-up can delete
 * that model's files.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CleanupBlock(
    private val manager: ModelManager,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.engine.stopAndRelease()
    }
}
