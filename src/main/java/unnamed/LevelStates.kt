/*
 * The other states of LevelDownloader's comparison of the three levels, besides a Telechargement in
 * progress: nothing running yet, a model being loaded (its id, its place in the list and the list's
 * size), and the end with the number of models loaded.
 */
package unnamed

object IdleState : TransferStatus

data class LoadProgress(val id: String, val index: Int, val count: Int) : TransferStatus

data class LoadFinished(val count: Int) : TransferStatus
