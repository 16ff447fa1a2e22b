/*
 * Stand-ins for the Play services and androidx internals that the sign-in library files
 * (SignInCommon, ResultPoster, ResultCallback, AccountResultParcel, PermissionResultContract,
 * FragmentManagerUtils) use. Play services are not here: no call reaches a remote service and no
 * Google account is stored; the parcel format and the task plumbing do their plain work.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.common.api.Status
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/** Play services' logger: its tag and prefixes. */
class SdkLogger(@JvmField val tag: String, @JvmField val prefixes: Array<String>)

/**
 * Play services' sign-in storage: the sign-in stand-in stores no account, so clearing has nothing
 * to do. The same name is Compose's draw transform, moved by translate.
 */
open class ChildList {
    open fun clear() {}

    open fun translate(left: Float, top: Float, time: Long) {}

    companion object {
        private val shared = ChildList()

        @JvmStatic
        fun getInstance(context: Context): ChildList = shared
    }
}

/** GoogleApiClient's registry of live clients: none are made here. */
object ClientRegistry {
    @JvmStatic
    fun clearAll() {}
}

/** GoogleApiManager: the sequence number of its connection and the handler that delivers results. */
class ApiManager {
    @JvmField val sequence = AtomicInteger()
    @JvmField val handler = Handler(Looper.getMainLooper())
}

/** A GoogleApi client and the manager it goes through. */
class ApiClient(@JvmField val manager: ApiManager)

/** A pending API result; mainThread marks one made while a main-thread callback ran. */
open class PendingApiCall {
    @JvmField var mainThread = false
}

/** A pending result wrapped for the manager's queue. */
class QueuedCall(@JvmField val call: PendingApiCall)

/** The message that carries a queued call, the manager's sequence and the client to the handler. */
class ResultMessage(@JvmField val call: QueuedCall, @JvmField val sequence: Int, @JvmField val client: ApiClient)

/** androidx.fragment's strict-mode policy that does nothing more than log. */
object NoOpManager

/** A fragment as the strict-mode report walks it: its host, whether it is active, its parent. */
open class FragmentInfo {
    @JvmField var host: Any? = null
    @JvmField var active = false
    @JvmField var parent: FragmentInfo? = null

    open fun detach() {
        host = null
        active = false
    }
}

/** A strict-mode violation of a fragment. */
class StrictModeViolation(@JvmField val fragment: FragmentInfo, message: String) : RuntimeException(message)

/** FragmentManager's logging switch. */
object FragmentLogging {
    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
}

/** The empty result of an activity-result contract. */
object ContractDefaults {
    @JvmField val EMPTY: List<Any?> = emptyList()
}

/** Kotlin's Array.toList as a mutable list. */
object ArrayConverter {
    @JvmStatic
    fun asList(items: Array<String>): ArrayList<String> = arrayListOf(*items)
}

/** androidx.activity's ActivityResult: the data and the result code. */
class ActivityResult(@JvmField val data: Intent?, @JvmField val resultCode: Int)

/** A call's spec: its payload (a RemoteCall, inside a spec), the features it needs, auto-resolution. */
class CallSpec(@JvmField val payload: Any?, @JvmField val features: Array<Feature>?, @JvmField val autoResolve: Boolean)

/** A connected client, as a call runs against it. */
class ClientHolder(@JvmField val client: Any?)

/** Play services' base of an API call run against a client. */
abstract class PendingCall(@JvmField val kind: Int) {
    abstract fun doExecute(holder: ClientHolder)
    abstract fun getRequiredFeatures(holder: ClientHolder): Array<Feature>?
    abstract fun onError(error: RuntimeException)
    abstract fun onFailure(status: Status)
    abstract fun onSuccess(registry: CallRegistry, flag: Boolean)
    abstract fun shouldNotify(holder: ClientHolder): Boolean
}

/** TaskCompletionSource: fails its task, which then runs its listeners. */
class CompletionSource {
    @JvmField val task = TaskState(0)

    fun setException(error: Exception) {
        task.failure = error
        task.flush()
    }
}

/** The calls in flight (pending, each source with its flag); a completed source leaves it. */
class CallRegistry(
    @JvmField val owner: CallRegistry?,
    @JvmField val source: CompletionSource?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) {
    @JvmField val pending: MutableMap<Any?, Any?> = Collections.synchronizedMap(HashMap())

    fun onComplete() {
        owner?.pending?.remove(source)
    }
}

/** A task's completion listener, run on its executor. */
class CompletionTaskListener(private val executor: Executor, private val listener: CallRegistry) {
    fun run() = executor.execute { listener.onComplete() }
}

/** A task's queue of completion listeners, each run once. */
class ListenerQueue {
    private val queue = ArrayDeque<CompletionTaskListener>()

    fun add(listener: CompletionTaskListener) = synchronized(queue) { queue.add(listener) }

    fun runAll() {
        while (true) (synchronized(queue) { queue.poll() } ?: return).run()
    }
}

/** Play services' executors: DIRECT runs on the calling thread. */
object TaskExecutors {
    @JvmField val DIRECT = Executor { it.run() }
}

/** Turns a failed remote call into a Status (8, internal error). */
object StatusUtils {
    @JvmStatic
    fun fromRemoteException(error: RemoteException): Status = Status(8, error.localizedMessage, null)
}

/** A failed Play services call (ApiException). */
open class StatusException(@JvmField val status: Status) : Exception(status.toString())

/** A failed call that the user could resolve. */
class ResolvableStatusException(status: Status) : StatusException(status)

/** Play services' safe parcelables: describeContents is 0. */
abstract class ParcelBase : Parcelable {
    override fun describeContents(): Int = 0
}

/** ConnectionResult as a parcel field: its status code. */
class ConnectionStatus(statusCode: Int) : ConnectionOutcome(statusCode), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(statusCode)

    override fun equals(other: Any?): Boolean = other is ConnectionStatus && other.statusCode == statusCode

    override fun hashCode(): Int = statusCode
}

/** The account accessor interface that a sign-in result may carry. */
interface IAccountAccessor : IInterface

/** IAccountAccessor.Stub's class-loaded mark. */
object AccountAccessorStub {
    @JvmField val flag = 0
}

/** A remote IAccountAccessor; two are equal when they reach the same binder. */
class AccountAccessorProxy(private val remote: IBinder) : IAccountAccessor {
    override fun asBinder(): IBinder = remote

    override fun equals(other: Any?): Boolean = other is AccountAccessorProxy && other.remote == remote

    override fun hashCode(): Int = remote.hashCode()
}

/** Reads an AccountResultParcel back, field by field as Helpers wrote them. */
class AccountResultCreator(@Suppress("UNUSED_PARAMETER") kind: Byte) : Parcelable.Creator<AccountResultParcel> {
    override fun createFromParcel(parcel: Parcel): AccountResultParcel {
        var version = 0
        var accessor: IBinder? = null
        var result: ConnectionStatus? = null
        var save = false
        var crossClient = false
        parcel.readInt()
        val end = parcel.readInt() + parcel.dataPosition()
        while (parcel.dataPosition() < end) {
            val header = parcel.readInt()
            val size = if (header ushr 16 == 0xFFFF) parcel.readInt() else header ushr 16
            val next = parcel.dataPosition() + size
            when (header and 0xFFFF) {
                1 -> version = parcel.readInt()
                2 -> accessor = parcel.readStrongBinder()
                3 -> result = ConnectionStatus(parcel.readInt())
                4 -> save = parcel.readInt() != 0
                5 -> crossClient = parcel.readInt() != 0
            }
            parcel.setDataPosition(next)
        }
        return AccountResultParcel(version, accessor, result, save, crossClient)
    }

    override fun newArray(size: Int): Array<AccountResultParcel?> = arrayOfNulls(size)
}
