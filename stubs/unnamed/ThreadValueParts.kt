/*
 * Stand-ins for Compose runtime's SnapshotThreadLocal parts as MultiHolder's per-thread values
 * (kind 16) use them: the copy-on-write thread map, its empty instance, the current thread id and
 * the main thread's id.
 */
package unnamed

import android.os.Looper

/** Stand-in for ThreadMap: thread ids and their values; adding a thread makes a new map. */
class ThreadMap(private val keys: LongArray, @JvmField val values: Array<Any?>) {
    fun indexOf(threadId: Long): Int = keys.indexOf(threadId)

    fun withEntry(threadId: Long, value: Any?): ThreadMap = ThreadMap(keys + threadId, values + value)
}

object ThreadMaps {
    @JvmField val empty = ThreadMap(LongArray(0), arrayOfNulls(0))
}

object ThreadIds {
    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id
}

object MainThreadInfo {
    @JvmField val threadId: Long = Looper.getMainLooper().thread.id
}
