/*
 * Stand-ins for Compose foundation's scrolling internals that ScrollOffsetModifier and
 * FlingNestedScrollConnection use: packed offsets and their vector converter, the offset
 * animation's state and job (it snaps to its target), and the scroll target. Nothing scrolls in
 * the view renderer.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** An offset or size packed in a Long: x (or width) in the high 32 bits, y (or height) in the low. */
class PackedOffset(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is PackedOffset && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    companion object {
        @JvmStatic
        fun packedEquals(first: Long, second: Long): Boolean = first == second

        /** Offset plus Offset on float bit patterns. */
        @JvmStatic
        fun add(first: Long, second: Long): Long = OffsetValue.combine(first, second)
    }
}

/** IntOffset's converter to and from a two-dimensional vector. */
object PackedOffsetConverter : ValueConverter {
    override fun toVector(value: Any?): AnimVector {
        val packed = (value as PackedOffset).packed
        return Vector2D((packed shr 32).toInt().toFloat(), packed.toInt().toFloat())
    }

    override fun fromVector(vector: AnimVector): Any? =
        PackedOffset((Math.round(vector.get(0)).toLong() shl 32) or (Math.round(vector.get(1)).toLong() and 0xffffffffL))
}

/** The offset animation of a node and the target it last went to. */
class ScrollOffsetState(@JvmField val animatable: AnimatableHolder, @JvmField var target: Long)

/** The job that moves the offset animation to [target]; it snaps there. */
class ScrollAnimationJob(
    private val state: ScrollOffsetState,
    private val target: Long,
    @Suppress("UNUSED_PARAMETER") node: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animatable.jumpTo(PackedOffset(target))
    }
}

/** The scroll state a node follows. */
open class ScrollTarget

/** A scroll delta (two packed floats) and the uptime it came at; plus adds the deltas. */
class ScrollDelta(@JvmField val offset: Long, @JvmField val timeMillis: Long) {
    fun plus(other: ScrollDelta): ScrollDelta = ScrollDelta(OffsetValue.combine(offset, other.offset), other.timeMillis)
}

/** A velocity tracker of one axis: the deltas it was given and when. */
class AxisVelocityTracker {
    private val deltas = ArrayList<Float>()
    private val times = ArrayList<Long>()

    fun addPoint(delta: Float, timeMillis: Long) {
        deltas.add(delta)
        times.add(timeMillis)
    }

    /** The distance moved over the time tracked, in pixels a second, within [maximum]. */
    fun velocity(maximum: Float): Float {
        if (times.size < 2) return 0f
        val seconds = (times.last() - times.first()) / 1000f
        return if (seconds <= 0f) 0f else (deltas.sum() / seconds).coerceIn(-maximum, maximum)
    }
}

class VelocityTrackers {
    @JvmField val horizontal: Any = AxisVelocityTracker()
    @JvmField val vertical: Any = AxisVelocityTracker()
}

/** Two floats packed in a Long. */
object Vectors {
    @JvmStatic
    fun pack(first: Float, second: Float): Long = Pivots.pack(first, second)
}

class LongBox {
    @JvmField var value = 0L
}

class FlingVelocity(@JvmField val packed: Long)

/** What a channel's offer gives when the channel takes nothing. */
class OfferFailure

/** The channel of scroll deltas: offer never suspends. */
class DeltaChannel(capacity: Int) {
    @JvmField val channel = kotlinx.coroutines.channels.Channel<ScrollDelta>(capacity)

    fun offer(item: ScrollDelta): Any = if (channel.trySend(item).isSuccess) Unit else OfferFailure()
}

object Channels {
    @JvmStatic
    fun create(capacity: Int): DeltaChannel = DeltaChannel(capacity)
}

/** Polls a channel without suspending: its next value, or null. */
class ChannelPoll(@JvmField val channel: DeltaChannel, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = channel.channel.tryReceive().getOrNull()
}

/** The values a poll gives until it gives null. */
class PollingSequence(private val poll: ChannelPoll, seed: Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = generateSequence(poll).iterator()
}

/** Receives the next delta of a connection's channel. */
class ChannelReceiveTask(private val connection: FlingNestedScrollConnection, completion: Any?, kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = connection.channel.channel.receive()
}

/** A fling's scroll: the view renderer has nothing to scroll. */
class FlingTask(
    connection: FlingNestedScrollConnection,
    scrollResult: ValueBox,
    pending: LongBox,
    latest: ValueBox,
    scale: Float,
    limit: Float,
    completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** Where a fling's velocity goes. */
class VelocityOutput {
    @JvmField var last: FlingVelocity? = null

    fun deliver(velocity: FlingVelocity) {
        last = velocity
    }
}

/** A boolean setting read through get(). */
fun interface BooleanSource {
    fun get(): Any?
}

/** The scroll target as a scroll controller reads it: it cannot scroll either way. */
fun ScrollTarget.canScrollBackward(): Boolean = false
fun ScrollTarget.canScrollForward(): Boolean = false

/** The scrolling logic a scroll node runs: its target, and the delta it would take. */
class ScrollController : VelocityTarget() {
    @JvmField val target = ScrollTarget()

    fun adjust(delta: Float): Float = delta
}

class ScrollNode(@JvmField val controller: ScrollController)

/** The event options and handlers a scroll event dispatcher is built with. */
typealias EventOptions = EventChannel
interface EventHandlers : DispatchListener

/** A pointer event as the fling connection names it. */
typealias PointerEventData = InputEvent

/** NestedScrollConnection, with the parts a connection keeps for its fling. */
interface ScrollConnection {
    fun onPreScroll(available: Long): Long
    fun onPostScroll(consumed: Long, available: Long): Long
    fun isReady(value: Long): Boolean

    val consumeByDefault: Boolean get() = false

    val velocityTrackers: VelocityTrackers get() = ScrollConnectionState.of(this).trackers

    val velocityOutput: VelocityOutput get() = ScrollConnectionState.of(this).output

    suspend fun dispatchScroll(task: suspend () -> Unit) {
        task()
    }
}

/** The trackers and velocity output of each connection. */
class ScrollConnectionState {
    val trackers = VelocityTrackers()
    val output = VelocityOutput()

    companion object {
        private val states = java.util.WeakHashMap<ScrollConnection, ScrollConnectionState>()

        fun of(connection: ScrollConnection): ScrollConnectionState =
            synchronized(states) { states.getOrPut(connection) { ScrollConnectionState() } }
    }
}

/** The view configuration a node reads. */
class ViewConfigHolder(@JvmField val value: Any?)

/**
 * The scrolling logic's offset math on packed floats, as the fling connection calls it on its
 * converter: nothing scrolls here, so a scroll takes all that is available and consumes none after.
 */
fun ByteKeyFactory.onPreScroll(available: Long): Long = available

fun ByteKeyFactory.onPostScroll(consumed: Long, available: Long): Long = 0L

fun ByteKeyFactory.snapshot(): Any? = null

fun ByteKeyFactory.isReady(value: Long): Boolean = value == 0L

fun ByteKeyFactory.scale(factor: Float, offset: Long): Long =
    Pivots.pack(Float.fromBits((offset shr 32).toInt()) * factor, Float.fromBits(offset.toInt()) * factor)

fun ByteKeyFactory.length(offset: Long): Float =
    Math.hypot(Float.fromBits((offset shr 32).toInt()).toDouble(), Float.fromBits(offset.toInt()).toDouble()).toFloat()

fun ByteKeyFactory.normalize(offset: Long): Long {
    val length = length(offset)
    return if (length == 0f) 0L else scale(1f / length, offset)
}

val ByteKeyFactory.isVertical: Any get() = BooleanSource { true }

/** A scroll session, the animation it runs, the responder that gives the target, and a request. */
open class ScrollSession

class ScrollAnimation {
    @JvmField var target = 0L

    /** Runs the animation: it reaches its target at once, then the end callback runs. */
    suspend fun run(step: ScrollStep, onEnd: NodeCallback) {
        onEnd.invoke()
    }
}

class ScrollRequest

class ScrollStep(
    @JvmField val responder: ScrollResponder,
    @JvmField val animation: ScrollAnimation,
    @JvmField val job: kotlinx.coroutines.Job,
    @JvmField val session: ScrollSession,
)

/** The scroll state a connection holds once a scroll starts. */
class StateHandle
