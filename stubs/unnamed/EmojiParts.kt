/*
 * Stand-ins for androidx.emoji2's EmojiCompat as PayloadHolder registers with it, and androidx.core's
 * handler executor: the emoji metadata never loads here, so a registered callback only waits.
 */
package unnamed

import android.os.Handler
import android.view.inputmethod.EditorInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

/** EmojiCompat: never loaded (state 0). */
class EmojiSupport {
    @JvmField val lock: Any = ReentrantReadWriteLock()
    @JvmField var state = 0
    @JvmField val pendingCallbacks = ArrayList<InitCallbackEntry>()

    fun loadState(): Int = state

    fun updateEditorInfo(outAttrs: EditorInfo) {}

    companion object {
        private val instance = EmojiSupport()

        @JvmStatic
        fun get(): EmojiSupport = instance
    }
}

/** HandlerCompat's executor: runs on its handler's thread. */
class HandlerExecutor(private val handler: Handler, kind: Byte) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** A registered init callback and the executor it is called on. */
class InitCallbackEntry {
    @JvmField var callback: MultiHolder? = null
    @JvmField var executor: HandlerExecutor? = null
}

/** EmojiCompat's dispatch of an init callback; it has nothing to call here. */
class InitCallbackTask(@JvmField val entry: InitCallbackEntry, @JvmField val failure: Throwable?) : Runnable {
    constructor(entry: InitCallbackEntry) : this(entry, null)

    override fun run() {}
}
