/*
 * Stand-ins for the parts of Compose's Recomposer that its frame loop, SyncSessionTask, works on:
 * the coordinator with its lock, its pending and removed movable content and its signal, the
 * frame clock, and the collections that the loop fills. The stand-in composer recomposes by
 * itself, so nothing runs this loop; these parts keep only what it calls.
 */
package unnamed

import java.util.AbstractMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

typealias AtomicFlag = AtomicInteger
typealias SignalQueue = ConcurrentLinkedQueue<Any?>
typealias ContentSet = HashSet<Any?>
typealias KeyValue = AbstractMap.SimpleEntry<Any?, Any?>

/** A growable array of objects: content holds the first size items. */
class ObjectBuffer(capacity: Int) {
    @JvmField var content: Array<Any?> = arrayOfNulls(capacity)
    @JvmField var size = 0

    operator fun get(index: Int): Any? = content[index]

    fun add(item: Any?) {
        if (size == content.size) content = content.copyOf(maxOf(4, size * 2))
        content[size++] = item
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}

object ObjectBuffers {
    @JvmStatic
    fun copyOf(buffer: ObjectBuffer): ObjectBuffer = ObjectBuffer(buffer.size).also {
        for (index in 0 until buffer.size) it.add(buffer[index])
    }
}

object EmptyBuffers {
    @JvmField val EMPTY = ObjectBuffer(0)
}

class MovableReference

class MovableContentState

class TaggedEvent(@JvmField val tag: Byte)

interface ManagedComposition {
    fun abandonChanges()

    fun markApplied()
}

/** A set laid out as a scatter set: metadata bytes of 0x80 mark empty slots. */
class DependencySet {
    @JvmField var elements: Array<Any?> = arrayOfNulls(7)
    @JvmField var metadata = LongArray(2) { EMPTY_GROUP }

    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY_GROUP)
    }

    private companion object {
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L
    }
}

class SetView(@JvmField val set: DependencySet)

/** Gives a frame to the handler that applies a pass's changes. */
interface FrameClock {
    fun awaitFrame(handler: FrameApplyTask, continuation: Continuation<Any?>): Any?
}

class FrameApplyTask(
    @JvmField val coordinator: CompositionCoordinator,
    @JvmField val activeSet: DependencySet,
    @JvmField val retainedSet: DependencySet,
    @JvmField val removedItems: ArrayList<Any?>,
    @JvmField val addedItems: ArrayList<Any?>,
    @JvmField val pendingSet: DependencySet,
    @JvmField val updatedItems: ArrayList<Any?>,
    @JvmField val staleSet: DependencySet,
    @JvmField val activeSetHolder: SetView,
)

class CompositionCoordinator {
    @JvmField val lock = Any()
    @JvmField val pendingInserts = ObjectBuffer(4)
    @JvmField val removedContent = ObjectBuffer(4)
    @JvmField val nestedContent = Pair<Any?, Any?>(ContentSet(), ContentSet())
    @JvmField val contentOwners = HashMap<Any?, Any?>()
    @JvmField val contentStates = HashMap<Any?, Any?>()
    @JvmField val signal = Pair<Any?, Any?>(AtomicFlag(), SignalQueue())
    @JvmField val failed = ArrayList<ManagedComposition>()

    fun hasPendingWork(): Boolean = synchronized(lock) { pendingInserts.size != 0 || removedContent.size != 0 }

    /** Goes on at once when work is pending; otherwise stays suspended, as no work arrives. */
    fun awaitWork(continuation: Continuation<Any?>): Any? = if (hasPendingWork()) Unit else COROUTINE_SUSPENDED

    fun recordFailed(composition: ManagedComposition) {
        failed.add(composition)
    }
}
