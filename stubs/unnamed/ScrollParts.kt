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
