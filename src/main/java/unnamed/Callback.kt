/*
 * Receives a streamed answer's text, one piece at a time.
 */
package unnamed

fun interface Callback {
    fun onText(text: String)
}
