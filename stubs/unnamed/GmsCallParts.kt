/*
 * Stand-ins for the Play services internals that PayloadHolder's remote calls and connection report
 * use: the AIDL client and proxy pairs a call is sent through, the request parcels, the task
 * completion sink, the result binder, the parcel writer, the connection result and the callbacks
 * they go to. Nothing is sent anywhere: Play services are not here.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

/** RemoteCall: runs a call against a connected client and completes the sink. */
interface RemoteCall {
    @Throws(RemoteException::class)
    fun accept(client: Any?, sink: Any?)
}

/** BaseGmsClient.ConnectionProgressReportCallbacks. */
interface ConnectionReporter {
    fun onConnectionResult(result: ConnectionOutcome)
}

/** ConnectionResult: its status code. */
open class ConnectionOutcome(@JvmField val statusCode: Int) : EventData()

/** The connection in progress that a failed result is reported to. */
class ConnectionJob(@JvmField val listener: Any?)

/** A connected client of the app-service AIDL, giving its proxy. */
open class AppServiceClient(private val proxy: AppServiceProxy) {
    fun r(): Any = proxy
}

/** The app-service AIDL proxy: its descriptor and the remote binder. */
class AppServiceProxy(@JvmField val descriptor: String, @JvmField val remote: IBinder)

/** A request parcel of the app-service call. */
open class ServiceRequest {
    open fun writeToParcel(parcel: Parcel, flags: Int) {}
}

/** The safe-parcel writer's class-loaded mark. */
object AppServiceParcels {
    @JvmField val LOADED = 0
}

/** TaskCompletionSource, as the calls complete it. */
open class ResultSink {
    @JvmField var result: Any? = null
    @JvmField var done = false

    fun complete(value: Any?) {
        result = value
        done = true
    }
}

/** A connected client of the clear-data AIDL, giving its proxy. */
open class ClearDataClient(private val proxy: ClearDataProxy) {
    fun r(): Any = proxy
}

/** The clear-data AIDL proxy: a request parcel and its one-way send (dropped). */
open class ClearDataProxy {
    fun obtainRequest(): Parcel = Parcel.obtain()

    fun send(request: Parcel, code: Int) {
        request.recycle()
    }
}

/** The clear-data request parcelable. */
open class ClearDataRequest

/** The pending result the clear-data call belongs to. */
open class ClearDataCaller

/** The binder that carries a call's result back to its sink. */
class ResultBinder(@JvmField val sink: ResultSink, kind: Byte) : Binder()

/** SafeParcelWriter, as the clear-data call writes its request. */
object ParcelWriter {
    @JvmField val LOADED = 0

    @JvmStatic
    fun writeParcelable(parcel: Parcel, request: ClearDataRequest?) {
        parcel.writeInt(if (request == null) 0 else 1)
    }
}
