/*
 * The other names that the community files give the members of the app's own classes: the relay
 * client CommunityRelay's context, session store and HTTP client, its https check and its
 * registration, and the catalogue's models and a model's level.
 */
package unnamed

import android.content.Context

val CommunityRelay.context: Context get() = appContext
val CommunityRelay.store: TokenStore get() = sessionStore
val CommunityRelay.http: HttpClient get() = httpClient

/** The community is only used over https, as the account and the apps list are. */
fun CommunityRelay.isEnabled(): Boolean = isSecure()

/** Registers with the relay using the stored GitHub token. */
fun CommunityRelay.register(): Boolean = loginWithGithub()

val Catalogue.models: List<ModelEntry> get() = entries
val ModelEntry.detail: DownloadLevel get() = level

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
