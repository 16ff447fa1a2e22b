/*
 * Stand-ins for the androidx.fragment and androidx.activity parts that PayloadHolder works on: the
 * fragment manager's pending permission requests and fragment store, a fragment's dialog mode, the
 * view-owner observer and the activity result callback. No fragment is ever hosted.
 */
package unnamed

import java.util.ArrayDeque

/** FragmentManager, as its permission results are handed back. */
class FragmentHost {
    @JvmField val pendingPermissionRequests = ArrayDeque<PermissionRequest>()
    @JvmField val fragmentStore = Store()

    /** FragmentStore: holds no fragments. */
    class Store {
        fun findByWho(who: String?): HostedFragment? = null
    }
}

/** FragmentManager.LaunchedFragmentInfo: the fragment that asked. */
class PermissionRequest(@JvmField val who: String?, @JvmField val requestCode: Int)

/** Fragment, as its view check and its permission results read it. */
class HostedFragment(@JvmField val dialogMode: Boolean) {
    /** Fragment's own handler, which does nothing. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}
}

/** The view lifecycle owner a fragment's observer receives. */
interface Scope

/** androidx.lifecycle's Observer, under the name PayloadHolder overrides. */
interface ChangeObserver {
    fun checkFragmentView(value: Any?)
}

/** androidx.activity's ActivityResultCallback for the permission results. */
interface PermissionsCallback {
    fun onPermissionsResult(result: Any?)
}
