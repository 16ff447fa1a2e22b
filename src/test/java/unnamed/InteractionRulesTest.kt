/*
 * Tests the spring animation choice between two interactions, scroll consumption by an
 * EventDispatcher, syncing of an AnimationStateHolder and drop-target lookup in a drag traversal.
 * Suspend functions are called directly through suspendCoroutineUninterceptedOrReturn inside
 * runBlocking, with the raw continuation passed in; a result of Unit shows the call finished
 * without suspending. Each helper subclass overrides one hook to steer a branch: Elevations counts
 * conversions from vectors, and Dispatcher fixes whether an event notifies.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InteractionRulesTest {
    /** Elevations as one-component vectors; only an animation turns its velocity back into a value. */
    private class Elevations : ValueConverter {
        /**
         * A nonzero count after a move means the spring ran rather than snapped.
         */
        var velocityReads = 0

        /**
         * The value is ignored; the test inspects only the holder's final value and the read
         * count.
         */
        override fun toVector(value: Any?): AnimVector = Vector1D(0f)

        override fun fromVector(vector: AnimVector): Any? {
            velocityReads++
            return vector.get(0)
        }
    }

    /** Moves an elevation to 4 between the interactions; true when it animated rather than snapped. */
    private fun animates(from: UserInteraction?, to: UserInteraction?): Boolean {
        val elevations = Elevations()
        val holder = AnimatableHolder(ElevationValue(0f), elevations)
        val result = runBlocking {
            suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                with(SpringAnimations) { holder.animateSpring(4f, from, to, c) }
            }
        }
        // Unit means animateSpring completed without suspending; either way, the elevation must
        // end at exactly 4.
        assertEquals(Unit, result)
        assertEquals(4f, (holder.currentValue as ElevationValue).value, 0f)
        return elevations.velocityReads > 0
    }

    @Test
    fun theNewInteractionDecidesAndOnlyWithoutOneDoesThePreviousChoose() {
        // A new press, or an ending hover when no new interaction comes, leads to animation. A new
        // interaction of no known kind decides by itself and snaps, even after a press.
        assertTrue(animates(null, PressStart()))
        assertTrue(animates(HoverEnter(), null))
        assertFalse(animates(PressStart(), object : UserInteraction {}))
    }

    private class Dispatcher(val notify: Boolean) : EventDispatcher(VelocityTarget(), Channel(), null) {
        /**
         * Fixes the notify decision so each test picks the dispatch branch directly.
         */
        override fun shouldNotify(event: InputEvent): Boolean = notify
    }

    private fun consumes(dispatcher: Dispatcher, pass: DispatchPass): Boolean {
        val change = InputChange()
        // The result is the change's consumed flag after dispatch.
        dispatcher.dispatchEvent(InputEvent(6, listOf(change)), pass, 0L)
        return change.isConsumed()
    }

    @Test
    fun scrollsAreConsumedOnTheInitialPassWhileRunningAndOnTheMainPassWhenNotified() {
        val idle = Dispatcher(notify = true)
        assertTrue(consumes(idle, DispatchPass.Main))
        assertFalse(consumes(idle, DispatchPass.Initial))
        val running = Dispatcher(notify = false)
        // Marks the dispatcher as running, so the Initial pass consumes the event even though it
        // does not notify.
        running.running = true
        assertTrue(consumes(running, DispatchPass.Initial))

        // A run clears the flag once its block is done.
        val result = runBlocking {
            // startRunning with a fresh channel must complete synchronously and then clear
            // running.
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> running.startRunning(Channel(), c) }
        }
        assertEquals(Unit, result)
        assertFalse(running.running)
    }

    @Test
    fun syncSnapsEveryAnimationToTheTargetsAndEndsAPendingCatchUp() {
        val holder = AnimationStateHolder()
        holder.targetScale = 2f
        holder.targetAlpha = 0.5f
        holder.targetOffset = 7L
        holder.targetColor = 9L
        holder.targetPivot = 3L
        // Starts in the pending catch-up phase, which the sync must turn back into Mutating.
        holder.phaseState.setValue(HolderPhase.MutatingPendingCatchUp)
        val result = runBlocking {
            suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                holder.syncAnimations(object : SuspendFrame(c) {
                    // The frame hands its result back unchanged, so syncAnimations runs straight
                    // through to Unit.
                    override fun invokeStep(result: Any?): Any? = result
                })
            }
        }
        assertEquals(Unit, result)
        // Each animation is deferred, and its value is the AnimatableHolder whose current value
        // the sync has set.
        fun current(animation: DeferredValue) = (animation.value as AnimatableHolder).currentValue
        assertEquals(2f, current(holder.scaleAnimation))
        assertEquals(0.5f, current(holder.alphaAnimation))
        assertEquals(7L, (current(holder.offsetAnimation) as OffsetValue).packed)
        assertEquals(9L, (current(holder.colorAnimation) as ColorValue).value)
        assertEquals(3L, (current(holder.pivotAnimation) as PivotPoint).value)
        assertEquals(HolderPhase.Mutating, holder.phase())
    }

    /** A drop target found under the pointer stops the traversal and is kept; one elsewhere does not. */
    @Test
    fun dragTraversalKeepsTheRegisteredTargetUnderThePointer() {
        val owner = object : DropTargetNode {}
        val target = object : DropTargetNode {
            override fun boundsInRoot() = Bounds(0f, 0f, 10f, 10f)
        }
        (NodeOwners.requireOwner(owner).getDragAndDropManager() as DragAndDropManager).b.add(target)
        // Packs the raw bits of x into the high 32 bits of one long and y into the low 32. Masking
        // y keeps its sign extension out of the x half.
        val at = { x: Float, y: Float -> DropEvent((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)) }
        val missed = TraversableRef()
        // (5, 12) lies below the 0..10 bounds, so traversal continues and nothing is recorded in
        // missed.
        assertEquals(TraverseDescendantsAction.ContinueTraversal, DragTraversalFilter(missed, owner, at(5f, 12f)).h(target))
        assertEquals(null, missed.f)
        val found = TraversableRef()
        // (5, 4) is inside the bounds, so traversal is cancelled and the target is recorded in
        // found.
        assertEquals(TraverseDescendantsAction.CancelTraversal, DragTraversalFilter(found, owner, at(5f, 4f)).h(target))
        assertEquals(target, found.f)
    }
}
