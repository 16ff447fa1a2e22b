/*
 * Turns a polling function into a lazy sequence that stops at the first null it returns.
 */
package unnamed

internal class PollingCollector(
    private val source: () -> Any?,
) {
    // Produit les valeurs de la source jusqu'à ce qu'elle renvoie null.
    fun values(): Sequence<Any> = sequence {
        while (true) {
            val value = source() ?: break
            yield(value)
        }
    }
}
