/*
 * Restarts ModelManager's download when a network comes up, so a download waiting for Wi-Fi or
 * cut by a lost connection goes on.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkWatcher(private val manager: ModelManager) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        manager.restart()
    }
}
