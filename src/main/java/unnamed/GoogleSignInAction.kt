/*
 * Asks for a Google account through the activity and shows a toast only when the request throws.
 * On success, the account email is stored under "google" in the session preferences, or removed
 * when null, so the hashed-email allowlist check sees the current account. The credentials then go
 * to a task on the IO dispatcher, and its result is published to onComplete.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast

class GoogleSignInAction(
    private val context: Context,
    private val activity: Activity,
    private val relay: CommunityRelay,
    private val onComplete: MutableValue,
) {
    suspend fun run() {
        val attempt = runCatching { CommunityRelay.shared.requestAccount(activity) }
        if (attempt.exceptionOrNull() != null) {
            Toast.makeText(context, "Connexion Google impossible.", Toast.LENGTH_SHORT)
                .show()
        }
        val credentials = attempt.getOrNull() ?: return
        GitHubSessionManager.provider.get(context).apply {
            val email = credentials.email
            prefs.edit().apply {
                if (email == null) {
                    remove("google")
                } else {
                    putString("google", email)
                }
            }.apply()
        }
        onComplete.setValue(
            Builders.runOn(
                DispatcherRegistry.io,
                CoroutineTask(relay, credentials, null, 3),
            ),
        )
    }
}
