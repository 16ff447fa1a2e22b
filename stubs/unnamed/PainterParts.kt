/*
 * Stand-ins for the parts of Compose's painter modifier (Modifier.paint) that PainterElement builds
 * and updates: the painter, its alignment and colour filter, the node and the invalidations.
 * Nothing is drawn or measured.
 */
package unnamed

/** A ModifierNodeElement that makes and updates its node. */
abstract class ModifierElement : Modifier {
    abstract fun create(): LayoutPass
    abstract fun update(node: LayoutPass)
}

open class PainterSource {
    /** The painter's own size, packed; unspecified here. */
    open fun intrinsicSize(): Long = 0x7fc000007fc00000L
}

class AlignmentSpec
class ColorFilterSpec

class PainterNode : LayoutPass() {
    @JvmField var painter: PainterSource? = null
    @JvmField var sizeToIntrinsics = false
    @JvmField var alignment: AlignmentSpec? = null
    @JvmField var contentScale: ByteKeyFactory? = null
    @JvmField var alpha = 1f
    @JvmField var colorFilter: ColorFilterSpec? = null
}

object SizeUtils {
    @JvmStatic
    fun sizeEquals(first: Long, second: Long): Boolean = first == second
}

object LayoutInvalidation {
    @JvmStatic
    fun invalidateLayout(node: LayoutPass) {
        node.markNeedsLayout()
    }
}

object DrawInvalidation {
    @JvmStatic
    fun invalidateDraw(node: Any?) {}
}

