/*
 * Makes ModelManager's LevelDownloader on first use (the manager keeps it behind kotlin's lazy).
 */
package unnamed

class LazyFactory(
    private val manager: ModelManager,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : () -> LevelDownloader {
    override fun invoke(): LevelDownloader = LevelDownloader(manager)
}
