/*
 * The other names that the community files give the app's own classes. The relay client
 * ContextHolder is CommunityRelay to GoogleSignInAction, SelectionState to chatStream and Repository
 * to CommunityLoadContinuation; the models hub ModelManager is StopState and Locator; a Compose
 * state (MutableValue) is NetSpeed; the usage journal's origin is Origin.
 */
package unnamed

import android.content.Context

typealias CommunityRelay = ContextHolder
typealias SelectionState = ContextHolder
typealias Repository = ContextHolder
typealias StopState = ModelManager
typealias Locator = ModelManager
typealias NetSpeed = MutableValue
typealias Origin = ConsumptionOrigin

val ContextHolder.context: Context get() = appContext
val ContextHolder.store: TokenStore get() = sessionStore
val ContextHolder.http: HttpClient get() = httpClient

/** The community is only used over https, as the account and the apps list are. */
fun ContextHolder.isEnabled(): Boolean = isSecure()

/** Registers with the relay using the stored GitHub token. */
fun ContextHolder.register(): Boolean = loginWithGithub()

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
class TokenAppender(private val answer: StringBuilder, private val raw: NetSpeed) : Callback {
    override fun onText(text: String) {
        answer.append(text)
        raw.value = answer.toString()
    }
}
