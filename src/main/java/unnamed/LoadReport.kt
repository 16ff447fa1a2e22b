/*
 * What the probe after a load found: where the model runs, whether the GPU was wanted, the
 * measured speeds, the offloaded layers and the probe's duration. describe() is the one line the
 * engine logs and writes to etat.txt.
 */
package unnamed

import kotlin.Pair

data class LoadReport(
    val backend: Backend,
    val gpuWanted: Boolean,
    val promptTokens: Int?,
    val promptTps: Double?,
    val offload: Pair<Int, Int>?,
    val loadMs: Long,
    val generationTps: Double?,
) {
    fun describe(): String =
        backend.label +
            " · génération " + (generationTps?.let { String.format(java.util.Locale.ROOT, "%.1f", it) } ?: "-") + " jetons/s" +
            " · prompt " + (promptTps?.let { String.format(java.util.Locale.ROOT, "%.1f", it) } ?: "-") + " jetons/s" +
            " (" + (promptTokens ?: "-") + " jetons)" +
            " · couches " + (offload?.let { "${it.first}/${it.second}" } ?: "-") +
            " · mesure " + loadMs + " ms"
}
