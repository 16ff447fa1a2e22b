/*
 * The app's lazy singletons, one kind per class: 7 gives the GitHubSessionManager, 28 the
 * UpdateSession. get builds the instance once, on the application context, and keeps it in that
 * class's companion `instance`, so every screen and job shares one session.
 */
package unnamed

import android.content.Context

class InstanceProvider<T>(private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun get(context: Context): T = synchronized(this) {
        when (kind) {
            7 -> GitHubSessionManager.instance
                ?: GitHubSessionManager(context.applicationContext).also { GitHubSessionManager.instance = it }
            else -> UpdateSession.instance
                ?: UpdateSession(context.applicationContext).also { UpdateSession.instance = it }
        } as T
    }
}
