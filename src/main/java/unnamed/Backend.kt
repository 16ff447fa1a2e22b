/*
 * Where a loaded model runs, as ModelEngine's speed probe decides it; the label is the word
 * etat.txt shows after "sur :".
 */
package unnamed

enum class Backend(val label: String) {
    GPU("GPU"),
    GPU_LENT("GPU lent"),
    PROCESSEUR("processeur"),
    INCONNU("inconnu"),
}
