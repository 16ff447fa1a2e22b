/*
 * Runs an endless coroutine loop that waits for work on a CompositionCoordinator, applies it
 * inside a frame supplied by a FrameClock, and then moves removed movable content out of the
 * coordinator. Three lists and five DependencySets are built once on the first run and handed to a
 * FrameApplyTask on every pass, so the same instances are reused each frame. Before each
 * suspension every local is copied into the fields, and resumeSync copies them back, so
 * resumeState alone decides where the loop continues. The companion helpers empty those
 * collections under the coordinator lock, abandoning or marking each composition they hold.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SyncSessionTask(
    @JvmField val coordinator: CompositionCoordinator,
    continuation: CoroutineContinuation?,
) : CoroutineLambda(3, continuation), TriFunction {

    /**
     * Clock given to invoke; awaitFrame is called on it with !!, so it must be set before the loop
     * finds pending work.
     */
    @JvmField var clock: FrameClock? = null
    lateinit var removedItems: ArrayList<Any?>
    lateinit var addedItems: ArrayList<Any?>
    lateinit var updatedItems: ArrayList<Any?>
    lateinit var pendingSet: DependencySet
    lateinit var staleSet: DependencySet
    lateinit var activeSet: DependencySet
    lateinit var activeSetHolder: SetView
    lateinit var retainedSet: DependencySet
    /**
     * 0 before the first run, 1 while suspended in awaitWork, 2 while suspended in awaitFrame; any
     * other value makes resumeSync raise an illegal-state failure.
     */
    @JvmField var resumeState: Byte = 0

    /**
     * Maps resumeState to a loop step: state 1 continues at the pending-work check and state 2 at
     * the cleanup after a frame, each rethrowing a failed result before touching anything.
     */
    override fun resumeSync(obj: Any?): Any? {
        val clock = this.clock
        val suspended = COROUTINE_SUSPENDED
        val state = this.resumeState.toInt()
        val removedItems: ArrayList<Any?>
        val addedItems: ArrayList<Any?>
        val updatedItems: ArrayList<Any?>
        val pendingSet: DependencySet
        val staleSet: DependencySet
        val activeSet: DependencySet
        val activeSetHolder: SetView
        lateinit var retainedSet: DependencySet
        // Carries the retained set across the frame wait; state 2 restores it instead of
        // retainedSet, and the cleanup step copies it back.
        lateinit var previousRetainedSet: DependencySet
        var step: Int
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                previousRetainedSet = this.retainedSet
                activeSetHolder = this.activeSetHolder
                activeSet = this.activeSet
                staleSet = this.staleSet
                pendingSet = this.pendingSet
                updatedItems = this.updatedItems
                addedItems = this.addedItems
                removedItems = this.removedItems
                ResultChecks.throwOnFailure(obj)
                step = 2
            } else {
                retainedSet = this.retainedSet
                activeSetHolder = this.activeSetHolder
                activeSet = this.activeSet
                staleSet = this.staleSet
                pendingSet = this.pendingSet
                updatedItems = this.updatedItems
                addedItems = this.addedItems
                removedItems = this.removedItems
                ResultChecks.throwOnFailure(obj)
                step = 1
            }
        } else {
            // First run: activeSetHolder wraps activeSet, so both name the same set for the whole
            // life of the task.
            ResultChecks.throwOnFailure(obj)
            removedItems = ArrayList()
            addedItems = ArrayList()
            updatedItems = ArrayList()
            pendingSet = DependencySet()
            staleSet = DependencySet()
            activeSet = DependencySet()
            activeSetHolder = SetView(activeSet)
            retainedSet = DependencySet()
            step = 0
        }
        // There is no normal exit: the loop leaves only by returning COROUTINE_SUSPENDED or after
        // the illegal-state failure.
        while (true) {
            when (step) {
                0 -> {
                    synchronized(coordinator.lock) {}
                    this.clock = clock
                    this.removedItems = removedItems
                    this.addedItems = addedItems
                    this.updatedItems = updatedItems
                    this.pendingSet = pendingSet
                    this.staleSet = staleSet
                    this.activeSet = activeSet
                    this.activeSetHolder = activeSetHolder
                    this.retainedSet = retainedSet
                    // Every local is stored before awaitWork so that a resume at state 1 can read
                    // them all back.
                    this.resumeState = 1
                    if (coordinator.awaitWork(this) === suspended) return suspended
                    step = 1
                }
                1 -> {
                    // A wake-up with no pending work sends the loop straight back to waiting.
                    if (coordinator.hasPendingWork()) {
                        val handler = FrameApplyTask(
                            coordinator, activeSet, retainedSet, removedItems, addedItems,
                            pendingSet, updatedItems, staleSet, activeSetHolder
                        )
                        this.clock = clock
                        this.removedItems = removedItems
                        this.addedItems = addedItems
                        this.updatedItems = updatedItems
                        this.pendingSet = pendingSet
                        this.staleSet = staleSet
                        this.activeSet = activeSet
                        this.activeSetHolder = activeSetHolder
                        this.retainedSet = retainedSet
                        this.resumeState = 2
                        // Suspends until the clock runs the handler in a frame; resumption arrives
                        // as state 2.
                        if (clock!!.awaitFrame(handler, this) === suspended) return suspended
                        previousRetainedSet = retainedSet
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    val coordinator = this.coordinator
                    // Takes removed content out under the lock, pairing each reference with its
                    // state; when nothing was removed it yields EMPTY and leaves the nested sets,
                    // owners and states untouched.
                    val moved = synchronized(coordinator.lock) {
                        val removed = coordinator.removedContent
                        if (removed.size != 0) {
                            // Copied before clearing so the pairing loop still sees every
                            // reference.
                            val snapshot = ObjectBuffers.copyOf(removed)
                            coordinator.removedContent.clear()
                            val nested = coordinator.nestedContent
                            (nested.first as ContentSet).clear()
                            (nested.second as ContentSet).clear()
                            coordinator.contentOwners.clear()
                            val pairs = ObjectBuffer(snapshot.size)
                            val items = snapshot.content
                            val count = snapshot.size
                            for (index in 0 until count) {
                                val reference = items[index] as MovableReference
                                // Each reference's state is removed as it is paired, so three
                                // removed references give three KeyValue pairs; states of
                                // references not in the list are dropped by the clear that
                                // follows.
                                val contentState = coordinator.contentStates.remove(reference)
                                pairs.add(KeyValue(reference, contentState))
                            }
                            coordinator.contentStates.clear()
                            pairs
                        } else {
                            EmptyBuffers.EMPTY
                        }
                    }
                    val items = moved.content
                    val count = moved.size
                    for (index in 0 until count) {
                        val entry = items[index] as KeyValue
                        val reference = entry.key as MovableReference
                        val contentState = entry.value as MovableContentState
                    }
                    // Resets the coordinator's flag to 0 and queues a tagged event, after which
                    // the loop waits for work again.
                    val signal = this.coordinator.signal
                    (signal.first as AtomicFlag).set(0)
                    (signal.second as SignalQueue).offer(TaggedEvent(20.toByte()))
                    retainedSet = previousRetainedSet
                    step = 0
                }
            }
        }
    }

    /**
     * Starts a fresh task bound to the given clock and reports suspension regardless of how far
     * the first resumeSync got, since the loop never produces a value of its own.
     */
    override fun invoke(scopeArg: Any?, clock: Any?, continuation: Any?): Any? {
        val frameClock = clock as FrameClock?
        val task = SyncSessionTask(coordinator, continuation as CoroutineContinuation?)
        task.clock = frameClock
        task.resumeSync(Unit)
        return COROUTINE_SUSPENDED
    }

    companion object {
        /**
         * Under the lock, empties the three lists and four sets: each composition in list3, p1 and
         * p4 is abandoned and recorded as failed, those in p2 are marked applied, and p3 is
         * cleared without visiting its members.
         */
        @JvmStatic
        fun releaseEntries(
            coordinator: CompositionCoordinator,
            list1: ArrayList<Any?>,
            list2: ArrayList<Any?>,
            list3: ArrayList<Any?>,
            p1: DependencySet,
            p2: DependencySet,
            p3: DependencySet,
            p4: DependencySet,
        ) {
            synchronized(coordinator.lock) {
                list1.clear()
                list2.clear()
                repeat(list3.size) { i ->
                    (list3[i] as ManagedComposition).let {
                        it.abandonChanges()
                        coordinator.recordFailed(it)
                    }
                }
                list3.clear()
                releaseSet(coordinator, p1, true)
                p1.clear()
                releaseSet(coordinator, p2, false)
                p2.clear()
                p3.clear()
                releaseSet(coordinator, p4, true)
                p4.clear()
            }
        }

        @JvmStatic
        fun drainPending(list: ArrayList<Any?>, coordinator: CompositionCoordinator) {
            // Replaces the list's contents with the coordinator's pending inserts and then empties
            // them; only the copy and the clearing of the inserts happen inside the lock.
            list.clear()
            synchronized(coordinator.lock) {
                val inserts = coordinator.pendingInserts
                repeat(inserts.size) { i -> list.add(inserts[i] as MovableReference) }
                coordinator.pendingInserts.clear()
            }
        }

        // Visits every occupied slot, reading the set's metadata one group of eight slots at a time.
        private fun releaseSet(coordinator: CompositionCoordinator, set: DependencySet, abandon: Boolean) {
            val elements = set.elements
            val metadata = set.metadata
            // Index of the last metadata word visited; with three words it is 1, so words 0 and 1
            // are scanned.
            val count = metadata.size - 2
            if (count >= 0) {
                var j = 0
                while (true) {
                    var word = metadata[j]
                    // Checks the top bit of each metadata byte; a group where every byte has it
                    // set holds no occupied slot and is skipped.
                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // 8 for every group but the last: there j - count is 0, its inverse is -1,
                        // the shift gives 1, and only 7 slots are read.
                        val bits = 8 - ((j - count).inv() ushr 31)
                        for (k in 0 until bits) {
                            // A byte below 128 marks an occupied slot, whose element sits at index
                            // j * 8 + k.
                            if ((word and 0xFFL) < 128L) {
                                val entry = elements[(j shl 3) + k] as ManagedComposition
                                if (abandon) {
                                    entry.abandonChanges()
                                    coordinator.recordFailed(entry)
                                } else {
                                    entry.markApplied()
                                }
                            }
                            word = word shr 8
                        }
                        // Only the shortened last group ends the scan here; a skipped last group
                        // ends at the j == count check.
                        if (bits != 8) break
                    }
                    if (j == count) break
                    j++
                }
            }
        }
    }
}
