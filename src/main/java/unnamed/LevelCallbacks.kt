/*
 * LevelDownloader's hooks into the verified download: whether its job was cancelled, the progress
 * published as a Telechargement of the level being fetched, and the order of the models (by level).
 */
package unnamed

import kotlinx.coroutines.Job

class JobCallback(private val job: Job?, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = job?.isActive == false
}

class ProgressCallback(
    private val downloader: LevelDownloader,
    private val level: DownloadLevel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(done: Any?, size: Any?) {
        downloader.mutableState.value = Telechargement(level, done as Long, size as Long)
    }
}

class ModelOrder(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<ModelEntry> {
    override fun compare(a: ModelEntry, b: ModelEntry): Int = a.level.compareTo(b.level)
}
