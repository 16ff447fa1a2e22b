/*
 * Makes ModelManager's LevelDownloader on first use (the manager keeps it behind kotlin's lazy).
 * Its companion says whether the phone is online, which the account read (compte) checks before it
 * asks the community relay.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class LazyFactory(
    private val manager: ModelManager,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : () -> LevelDownloader {
    override fun invoke(): LevelDownloader = LevelDownloader(manager)

    companion object {
        /** A restarted composable's changed flags: the renderer never skips, so they pass unchanged. */
        @JvmStatic
        fun updateChangedFlags(flags: Int): Int = flags

        /** The composable lambda of that kind that ActionDispatcher's default kind composes; no file says what it shows. */
        @JvmStatic
        fun of(kind: Int): Any = ComposeLambdas(kind.toByte())

        /** Whether this phone may take a community job now: only while it is online. */
        @JvmStatic
        fun canServe(context: Context): Boolean = estConnecte(context)

        /** Whether the active network reaches the internet; no network or no answer is false. */
        @JvmStatic
        fun estConnecte(context: Context): Boolean {
            val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
