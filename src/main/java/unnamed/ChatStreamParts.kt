/*
 * What chatStream uses beside the relay client and the models hub: the level's name for the
 * answer's footer, the online check, and the callback that streams the answer into its state.
 */
package unnamed

import android.content.Context

/** The level's name as the chat's footer shows it. */
fun describe(level: DownloadLevel): String = when (level) {
    DownloadLevel.LEGER -> "léger"
    DownloadLevel.MOYEN -> "moyen"
    DownloadLevel.LOURD -> "lourd"
}

/** Whether the phone is online. */
fun isConnected(context: Context): Boolean = LazyFactory.estConnecte(context)

/** Appends each streamed piece to the answer and shows the whole answer so far in [raw]. */
class TokenAppender(private val answer: StringBuilder, private val raw: MutableValue) : Callback {
    override fun onText(text: String) {
        answer.append(text)
        raw.value = answer.toString()
    }
}
