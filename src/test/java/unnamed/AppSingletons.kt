package unnamed

/** Forgets the app's shared instances, so that each test's application builds its own. */
object AppSingletons {
    @JvmStatic
    fun reset() {
        ModelManager.instance = null
        AccessRegistry.instance = null
        JournalStore.instance = null
        GitHubSessionManager.instance = null
    }
}
