/*
 * ModelEngine's binding to the engine service: ready is true while the service is connected and
 * turns false when its process goes away, which waitUntilReady watches.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.atomic.AtomicBoolean

class EngineServiceConnection(val engine: ModelEngine, val ready: AtomicBoolean) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        ready.set(true)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        ready.set(false)
    }
}
