/*
 * The main screen's warm-up, which MainActivity runs on a thread of its own: it loads the installed
 * model that the current plan resolves first, under the engine's lock, then lets the engine stop
 * once idle, so the first request does not wait for the engine to start. With nothing installed
 * there is nothing to do; a failed start is left for a request to meet.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

class ModelWarmup(private val manager: ModelManager, kind: Byte) : Runnable {
    override fun run() {
        val model = manager.firstAvailable ?: return
        val engine = manager.engine
        runBlocking {
            runCatching {
                engine.mutex.withLock { engine.loadModel(model, false) }
                engine.release()
            }
        }
    }
}
