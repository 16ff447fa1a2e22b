/*
 * Tracks whether a stored GitHub token still works and whether the user is allowed. The state, the
 * login, the last attempt ("derniere"), the last success ("verifieLe") and the Google email live
 * in private preferences. The state is also mirrored into a read-only stream. refresh() checks the
 * token under a lock and maps the HTTP status to a new state, and isAllowed() reads that state to
 * decide whether the stored login still counts.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class GitHubSessionManager(context: Context) {

    companion object {
        @JvmField
        @Volatile
        var instance: GitHubSessionManager? = null

        @JvmField
        val provider = InstanceProvider<GitHubSessionManager>(7)

        /** The accessor under the name MainActivity gives it. */
        @JvmField
        val factory = provider

        /**
         * Adds Bearer token auth, the GitHub JSON media type and a pinned API version header to
         * the request.
         */
        @JvmStatic
        fun buildGithubRequest(url: String, token: String): HttpRequest {
            val builder = RequestBuilder(6)
            builder.url(url)
            builder.header("Authorization", "Bearer $token")
            builder.header("Accept", "application/vnd.github+json")
            builder.header("X-GitHub-Api-Version", "2022-11-28")
            return HttpRequest(builder)
        }
    }

    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("compte", Context.MODE_PRIVATE)
    val tokenStore = TokenStore(context.applicationContext)
    val stateFlowMutex = Mutex()
    val client = HttpClient(
        HttpClientBuilder().apply {
            connectTimeout(15L)
            readTimeout(20L, TimeUnit.SECONDS)
        }
    )
    /**
     * A missing "etat" makes !! throw and an unknown name makes valueOf throw; both are caught, so
     * the state starts as ABSENT.
     */
    val stateFlow = StateCell.getInstance(
        runCatching { SessionState.valueOf(prefs.getString("etat", null)!!) }
            .getOrDefault(SessionState.ABSENT)
    )
    val state = StateFlows.readOnly(stateFlow)

    /**
     * Writes the state and the login in one edit; a null login removes the key, because putString
     * with null acts as remove.
     */
    fun saveState(newState: SessionState, login: String?) {
        prefs.edit()
            .putString("etat", newState.name)
            .putString("login", login)
            .apply()
        stateFlow.compareAndUpdate(null, newState)
    }

    fun verifiedAt(): Instant? {
        val millis = prefs.getLong("verifieLe", 0L).takeIf { it > 0L }
        return millis?.let { Instant.ofEpochMilli(it) }
    }

    /** isAllowed under the name MainActivity's key link asks it. */
    fun isReady(): Boolean = isAllowed()

    fun isAllowed(): Boolean {
        val whitelistedLogins = Allowlist.logins
        val issuer = prefs.getString("login", null)
        // The stored login only counts while the session policy still trusts it.
        val safeIssuer = if (SessionPolicy.isLoginTrusted(stateFlow.value, verifiedAt(), Instant.now())) {
            issuer
        } else {
            null
        }
        val email = prefs.getString("google", null)
        val publicWhitelistedHashes = Allowlist.emailHashes
        if (safeIssuer != null && safeIssuer.trim().lowercase() in whitelistedLogins) {
            return true
        }
        val hashedEmail = email?.takeIf { it.isNotBlank() }?.let { current ->
            MessageDigest.getInstance("SHA-256")
                .digest(current.trim().lowercase().toByteArray(Charsets.UTF_8))
                .joinToString("") { byte -> "%02x".format(byte) }
        }
        return hashedEmail != null && hashedEmail in publicWhitelistedHashes
    }

    suspend fun refresh(SafeIssuer: Boolean) {
        val mutex = stateFlowMutex
        mutex.lock()
        try {
            var token = SessionState.VERIFIE
            val now = Instant.now()
            // A failed read is treated like a missing token: the state becomes ABSENT and the
            // login is cleared.
            val verificationToken = runCatching { tokenStore.read("github") }.getOrNull()
            if (verificationToken == null) {
                saveState(SessionState.ABSENT, null)
                return
            }
            // Unless SafeIssuer is true, a VERIFIE session whose last attempt is within
            // CHECK_INTERVAL is skipped; a last attempt in the future, as after a clock change,
            // does not skip.
            if (!SafeIssuer) {
                val lastAttempt = prefs.getLong("derniere", 0L).takeIf { it > 0L }
                    ?.let { Instant.ofEpochMilli(it) }
                // A verified session is not checked again before the policy interval has passed.
                if (stateFlow.value == SessionState.VERIFIE && lastAttempt != null &&
                    !lastAttempt.isAfter(now) &&
                    Duration.between(lastAttempt, now) < SessionPolicy.CHECK_INTERVAL
                ) return
            }
            val (ts, login) = withContext(
                DispatcherRegistry.io,
                ResumeTask(this, verificationToken, null, 0) as suspend CoroutineScope.() -> kotlin.Pair<Int?, String?>,
            )
            prefs.edit().putLong("derniere", now.toEpochMilli()).apply()
            val preverificationToken = stateFlow.value
            // A 200 gives VERIFIE, a 401 gives A_RECONNECTER, and a 403 or 404 gives REFUSE; any
            // other status, for example 500, keeps the state held before the call.
            token = when (ts) {
                200 -> token
                401 -> SessionState.A_RECONNECTER
                403, 404 -> SessionState.REFUSE
                else -> preverificationToken
            }
            // Only a 200 moves "verifieLe", which verifiedAt() and the trust check in isAllowed()
            // read.
            if (ts == 200) prefs.edit().putLong("verifieLe", now.toEpochMilli()).apply()
            saveState(token, login ?: prefs.getString("login", null))
        } finally {
            // Unlocking in finally releases the lock on the early returns and on exceptions too.
            mutex.unlock(null)
        }
    }
}
