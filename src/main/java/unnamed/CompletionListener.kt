/*
 * Runs when ModelManager's download job ends: forgets the job unless a newer one already runs, and
 * publishes the state again, so TelechargementService sees that the download is over and stops.
 */
package unnamed

class CompletionListener(
    private val manager: ModelManager,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        synchronized(manager) {
            if (manager.job?.isActive != true) {
                manager.job = null
            }
        }
        val state = manager.state.value as ModelState
        manager.state.value = ModelState(state.plan, state.current, state.installed, state.progress, state.error, state.requests)
    }
}
