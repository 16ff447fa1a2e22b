/*
 * Checks for app updates through an authenticated release lookup, downloads the package and hands
 * it to the system installer, publishing each stage as an UpdateStatus through status. verify and
 * prepareInstall run under one Mutex, so a check and a download never overlap, and both write the
 * shared flow mutableStatus. A successful check is cached through a timestamp in shared
 * preferences. install streams the file into a PackageInstaller session while hashing it, and
 * commits only when the hash matches.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import fr.dalvevio.android.maj.InstallationRecue
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.UpdateStatusIdle as Idle
import unnamed.UpdateStatusChecking as Checking
import unnamed.UpdateStatusChecked as UpToDate
import unnamed.UpdateStatusError as Failed
import unnamed.UpdateStatusAvailable as Available
import unnamed.UpdateStatusNeedsPermission as NeedsPermission
import unnamed.UpdateStatusInstalling as Installing
import unnamed.UpdateStatusAbandoned as Abandoned

class UpdateSession(val context: Context) {

    companion object {
        /**
         * Reads in 64 KiB chunks so large files are never loaded whole; each byte becomes two
         * lowercase hex digits (0x0A gives "0a"), so the result is always 64 characters.
         */
        fun sha256Hex(file: File): String {
            val md = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { i ->
                val b = ByteArray(64 * 1024); var n: Int
                while (true) { n = i.read(b); if (n < 0) break; md.update(b, 0, n) }
            }
            return md.digest().joinToString("") { "%02x".format(it) }
        }

        /**
         * The token is sent as a bearer credential, and accept lets each caller choose the
         * response media type.
         */
        fun buildRequest(url: String, token: String, accept: String): Request =
            Request.Builder().url(url)
                .header("Authorization", "Bearer $token")
                .header("Accept", accept)
                .header("X-GitHub-Api-Version", "2022-11-28").build()

        @Volatile
        var instance: UpdateSession? = null

        val holder = InstanceProvider<UpdateSession>(28)
    }

    val prefs = context.getSharedPreferences("dalvevio_maj", Context.MODE_PRIVATE)

    val tokenStore = TokenStore(context)
    val mutex = Mutex()
    val mutableStatus = MutableStateFlow<UpdateStatus>(Idle)
    val status: StateFlow<UpdateStatus> = mutableStatus.asStateFlow()

    var boot: Job? = null

    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /** The device flow's form calls, with the app's GitHub OAuth client id. */
    @JvmField
    val deviceFlow = GitHubDeviceFlow(client, System.getProperty("dalvevio.github.client", ""))

    @JvmField
    val installedVersion: String = currentPackageInfo()?.versionName ?: "?"
    /**
     * If package info cannot be read, the code falls back to Long.MAX_VALUE, the largest possible
     * version code.
     */
    val installedVersionCode: Long = currentPackageInfo()?.longVersionCode ?: Long.MAX_VALUE

    val registry = Registry(8)
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val timeout = MutableStateFlow<TimeoutException?>(null)
    val lastError = MutableStateFlow<Throwable?>(null)

    val githubConnectedState = MutableStateFlow(
        runCatching { tokenStore.getToken("github") != null }.getOrDefault(false)
    )
    val githubConnected: StateFlow<Boolean> = githubConnectedState.asStateFlow()

    val keySyncResult = MutableStateFlow<Any?>(null)
    /** GitHub's device code while "Connecter GitHub" waits for the user to confirm it. */
    val deviceCode = MutableStateFlow<DeviceCodePrompt?>(null)
    val progress = MutableStateFlow(0)

    fun currentPackageInfo(): PackageInfo? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    suspend fun verify(force: Boolean): UpdateStatus = mutex.withLock {
        // While an update is Available or Installing, a check must not overwrite that status.
        if (mutableStatus.value is Available || mutableStatus.value is Installing) return mutableStatus.value
        val now = Instant.now()
        // The last check is stored as epoch seconds; a missing or zero value means no check has
        // happened.
        val last = prefs.getLong("derniere", 0L).takeIf { it > 0 }?.let { Instant.ofEpochSecond(it) }
        // A recent successful check is reused unless a refresh is forced.
        if (!force && last != null && !last.isAfter(now)
            && Duration.between(last, now) < ReleaseUtils.cacheDuration && mutableStatus.value is UpToDate) {
            return mutableStatus.value
        }

        val token = runCatching { tokenStore.getToken("github") }.getOrNull()
        // Without a token no request is made, and the status asks the user to connect.
        if (token == null) {
            mutableStatus.value = Failed("Connecte GitHub (bouton ci-dessous) pour chercher les mises à jour de Dalvevio.")
            return mutableStatus.value
        }
        // An existing UpToDate result stays visible during a refresh instead of switching to
        // Checking.
        if (mutableStatus.value !is UpToDate) mutableStatus.value = Checking
        val res = try {
            withContext(Dispatchers.IO, CoroutineTask(this@UpdateSession, token, null, 8) as suspend CoroutineScope.() -> Result<UpdateDecision>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure<UpdateDecision>(IOException("Hors ligne : mise à jour non vérifiée."))
        }
        val error = res.exceptionOrNull()
        mutableStatus.value = if (error == null) {
            // The timestamp is saved only on success, so failures never extend the cache window.
            prefs.edit().putLong("derniere", now.epochSecond).apply()
            UpToDate(res.getOrThrow(), now)
        } else {
            // A null or blank error message falls back to the offline text.
            Failed(error.message?.takeIf { it.isNotBlank() } ?: "Hors ligne : mise à jour non vérifiée.")
        }
        mutableStatus.value
    }

    suspend fun syncServerKeys() {
        // Does nothing without a token or while the feature gate is closed.
        val token = runCatching { tokenStore.getToken("github") }.getOrNull() ?: return
        if (!GitHubSessionManager.provider.get(context).isAllowed()) return
        val manager = ModelManager.getInstance(context)
        keySyncResult.value = withContext(Dispatchers.IO, ResumeTask(token, this@UpdateSession, manager, null) as suspend CoroutineScope.() -> Any?)
    }

    suspend fun prepareInstall(info: UpdatePlan) {
        // A second call returns at once instead of waiting behind a running check or download.
        if (mutex.isLocked) return
        val cur = mutableStatus.value
        if (cur is Available || cur is Installing) return
        mutex.withLock {
            // Without install permission nothing is downloaded, and the status keeps info for a
            // retry.
            if (!context.packageManager.canRequestPackageInstalls()) {
                mutableStatus.value = NeedsPermission(info)
                return
            }
            // Setting Available first makes a concurrent verify return early during the download.
            mutableStatus.value = Available(info)
            mutableStatus.value = withContext(Dispatchers.IO, CoroutineTask(this@UpdateSession, info, null, 7) as suspend CoroutineScope.() -> UpdateStatus)
        }
    }

    /**
     * sha256 must be lowercase hex, because it is compared with the lowercase digest built below.
     */
    fun install(file: File, sha256: String, info: UpdatePlan): UpdateStatus {
        val pm = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName("fr.dalvevio.android")
        params.setSize(file.length())
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_REQUIRED)
        val sid = pm.createSession(params); val session = pm.openSession(sid)
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            session.openWrite("dalvevio.apk", 0, file.length()).use { out ->
                file.inputStream().use { input ->
                    val b = ByteArray(64 * 1024); var n: Int
                    // Hashing the bytes as they are written checks exactly what the session
                    // received.
                    while (true) { n = input.read(b); if (n < 0) break; digest.update(b, 0, n); out.write(b, 0, n) }
                }
                session.fsync(out)
            }
            // The bytes written to the session must match the expected hash.
            val got = digest.digest().joinToString("") { "%02x".format(it) }
            if (got != sha256) {
                session.abandon()
                return Abandoned("APK modifiée pendant l'installation : abandon.", info)
            }
            // The session id serves as the request code, so each session gets its own
            // PendingIntent for its result broadcast.
            val intent = Intent(context, InstallationRecue::class.java).setPackage(context.packageName)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            session.commit(PendingIntent.getBroadcast(context, sid, intent, flags).intentSender)
            return Installing(info)
        } catch (e: Exception) { runCatching { session.abandon() }; throw e
        } finally { session.close(); file.delete() }
    }

    fun readArchiveInfo(file: File): ApkInfo? {
        val pm = context.packageManager
        // From API 33 the flags go through PackageInfoFlags; older versions use the deprecated int
        // overload.
        val packageInfo = (if (Build.VERSION.SDK_INT >= 33)
            pm.getPackageArchiveInfo(
                file.path,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
            )
        else
            @Suppress("DEPRECATION") pm.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNING_CERTIFICATES))
            ?: return null
        // An unparseable archive gives null; missing signing info gives no signer digests and
        // false.
        val signingInfo = packageInfo.signingInfo ?: return ApkInfo(packageInfo.packageName, packageInfo.longVersionCode, packageInfo.versionName, emptyList(), false)
        // Each signer becomes the SHA-256 hex of its certificate bytes.
        val digests = signingInfo.apkContentsSigners?.map { sig ->
            MessageDigest.getInstance("SHA-256").digest(sig.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }.orEmpty()
        return ApkInfo(packageInfo.packageName, packageInfo.longVersionCode, packageInfo.versionName, digests, signingInfo.hasMultipleSigners())
    }
}
