/*
 * Turns pointer scroll events, such as mouse wheel steps, into a scroll followed by a fling.
 * shouldNotify() scales and converts the combined delta of each event and, when the target can
 * move that way, queues it on an unbounded channel. processDelta() merges the first delta with
 * everything queued, dispatches a FlingTask that keeps pulling deltas through receiveNext(), and
 * then reports a fling velocity. Offsets are packed as two float bit patterns in one Long, with x
 * in the high 32 bits and y in the low 32.
 */
package unnamed

import android.view.ViewConfiguration
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds

class FlingNestedScrollConnection(
    val converter: ByteKeyFactory,
    controller: ScrollController,
    val viewHolder: ViewConfigHolder,
    options: EventOptions,
    handlers: EventHandlers,
    val scrollSpec: ScrollNode,
) : EventDispatcher(controller, options, handlers), ScrollConnection {

    var scrollState: StateHandle? = null
    val channel = Channels.create(Int.MAX_VALUE)

    companion object {
        // Waits for the next queued delta and feeds it into the shared scroll state.
        @JvmStatic
        suspend fun receiveNext(
            connection: FlingNestedScrollConnection,
            latest: ValueBox,
            pending: LongBox,
            scrollResult: ValueBox,
            timeoutMillis: Long,
        ): Boolean {
            // A negative timeout, or no delta arriving in time, returns false; otherwise the delta
            // also feeds both velocity trackers, and true is returned as long as converter.isReady
            // rejects the new pending value.
            if (timeoutMillis < 0L) return false
            val delta = CoroutineSupport.runWithTimeout(
                timeoutMillis.milliseconds,
                ChannelReceiveTask(connection, null, 7),
            ) as ScrollDelta? ?: return false
            val time = delta.timeMillis
            val offset = delta.offset
            latest.value = ScrollDelta(offset, time)
            val converter = connection.converter
            pending.value = converter.onPreScroll(offset)
            scrollResult.value = converter.snapshot()
            val trackers = connection.velocityTrackers
            (trackers.horizontal as AxisVelocityTracker).addPoint(Float.fromBits((offset shr 32).toInt()), time)
            (trackers.vertical as AxisVelocityTracker).addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)
            return !converter.isReady(pending.value)
        }

        // Sums every delta that is already waiting in the channel.
        @JvmStatic
        fun drain(channel: DeltaChannel): ScrollDelta? {
            // Polls without suspending and folds each waiting delta into the running sum with
            // plus; an empty channel returns null, so callers can skip merging.
            val poll = ChannelPoll(channel, 0)
            var sum: ScrollDelta? = null
            val iterator = CoroutineSupport.iteratorOf(PollingSequence(poll, null))
            while (iterator.hasNext()) {
                var next = iterator.next() as ScrollDelta
                if (sum != null) {
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }
    }

    override fun onPreScroll(available: Long): Long {
        return converter.onPreScroll(available)
    }

    override fun onPostScroll(consumed: Long, available: Long): Long {
        return converter.onPostScroll(consumed, available)
    }

    override fun shouldNotify(event: PointerEventData): Boolean {
        val viewConfig = viewHolder.value as ViewConfiguration
        // Each axis is multiplied by the negated scaled scroll factor from the view configuration,
        // which turns event units into pixels with the sign flipped.
        val vertical = -viewConfig.scaledVerticalScrollFactor
        val horizontal = -viewConfig.scaledHorizontalScrollFactor
        val changes = event.changes
        var total = PackedOffset(0L)
        val size = changes.size
        var scrolls = false
        var index = 0
        // Adds the scroll deltas of every pointer change in the event before scaling.
        while (index < size) {
            total = PackedOffset(PackedOffset.add(total.packed, changes[index].scrollDelta))
            index++
        }
        val sum = total.packed
        val x = Float.fromBits((sum shr 32).toInt()) * horizontal
        val y = Float.fromBits((sum and 0xffffffffL).toInt()) * vertical
        val delta = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val converted = converter.onPreScroll(delta)
        val controller = scrollSpec.controller
        val axisDelta = controller.adjust(ByteKeyFactory.toAxisValue(converted))
        // A zero value along the axis leaves scrolls false, so the event falls through to
        // consumeByDefault.
        if (axisDelta < 0.0f) {
            scrolls = controller.target.canScrollBackward()
        } else if (axisDelta > 0.0f) {
            scrolls = controller.target.canScrollForward()
        }
        if (scrolls) {
            // The queued delta carries the uptime of the first change; true is returned only when
            // the channel accepted it.
            val item = ScrollDelta(delta, event.changes.first().uptimeMillis)
            return channel.offer(item) !is OfferFailure
        }
        return consumeByDefault
    }

    suspend fun processDelta(first: ScrollDelta, scale: Float, limit: Float) {
        val trackers = velocityTrackers
        val converter = converter
        val latest = ValueBox()
        latest.value = first
        val time = first.timeMillis
        val offset = first.offset
        (trackers.horizontal as AxisVelocityTracker).addPoint(Float.fromBits((offset shr 32).toInt()), time)
        (trackers.vertical as AxisVelocityTracker).addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)
        // Deltas queued while nothing was reading are merged into the first one and fed to the
        // trackers, so one fling covers the whole burst.
        val queued = drain(channel)
        if (queued != null) {
            val queuedTime = queued.timeMillis
            val queuedOffset = queued.offset
            (trackers.horizontal as AxisVelocityTracker).addPoint(Float.fromBits((queuedOffset shr 32).toInt()), queuedTime)
            (trackers.vertical as AxisVelocityTracker).addPoint(Float.fromBits((queuedOffset and 0xffffffffL).toInt()), queuedTime)
            latest.value = (latest.value as ScrollDelta).plus(queued)
        }
        val pending = LongBox()
        pending.value = converter.onPreScroll((latest.value as ScrollDelta).offset)
        // If the converter already reports the merged pending value as ready, no fling is
        // dispatched and no velocity is reported.
        if (converter.isReady(pending.value)) {
            return
        }
        val scrollResult = ValueBox()
        scrollResult.value = converter.snapshot()
        dispatchScroll(FlingTask(this, scrollResult, pending, latest, scale, limit, null))
        var velocity = Vectors.pack(
            (trackers.horizontal as AxisVelocityTracker).velocity(Float.MAX_VALUE),
            (trackers.vertical as AxisVelocityTracker).velocity(Float.MAX_VALUE),
        )
        // Without tracked velocity, derive one from the remaining delta along the scroll axis.
        if (velocity == 0L) {
            // Speed is the pending length divided by 100 and capped at limit, scaled by
            // converter.normalize of the pending value and then by 1000. With limit 2, a length of
            // 50 gives 0.5, or 500 times the normalized component, while a length of 300 is capped
            // at 2, giving 2000 times it.
            val speed = ByteKeyFactory.toAxisValue(
                converter.scale(
                    1000.0f,
                    converter.scale(
                        min(converter.length(pending.value) / 100.0f, limit),
                        converter.normalize(pending.value),
                    ),
                ),
            )
            // The speed lies on y when isVertical is true and on x otherwise; a zero speed reports
            // zero velocity.
            velocity = if (speed == 0.0f) {
                0L
            } else if ((converter.isVertical as BooleanSource).get() as Boolean) {
                Vectors.pack(0.0f, speed)
            } else {
                Vectors.pack(speed, 0.0f)
            }
        }
        velocityOutput.deliver(FlingVelocity(velocity))
    }

    override fun isReady(value: Long): Boolean {
        return converter.isReady(value)
    }
}
