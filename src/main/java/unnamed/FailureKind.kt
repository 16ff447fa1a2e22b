/*
 * Why an engine start failed. Only the kinds that count as a GPU failure advance the GPU backoff
 * and send the retry to the processor; the others retry on the GPU.
 */
package unnamed

enum class FailureKind(val label: String, val countsAsGpuFailure: Boolean) {
    ANNULATION("annulation", false),
    AUTRE("échec", true),
    LIAISON("liaison refusée", false),
    PAS_SUR_GPU("pas sur le GPU", true),
    ARRET("moteur arrêté", true),
    DELAI("délai dépassé", true),
}
