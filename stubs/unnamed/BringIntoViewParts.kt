/*
 * Stand-ins for the parts of Compose's bring-into-view that BringIntoViewNode implements and calls: the
 * handler and placement interfaces, a node's coordinates (a rectangle in its parent), and the
 * request's block, which asks the scroll owner to show the bounds (this stand-in does not scroll).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface BringIntoViewHandler {
    suspend fun bringChildIntoView(childCoordinates: NodeCoordinates, boundsProvider: () -> Bounds?)
}

interface PlacementListener {
    fun onLayoutAttached(event: PlacedCoordinates)
}

typealias ScrollResponder = Owner

typealias PlacedCoordinates = NodeCoordinates

/** A node's coordinates: its bounds in its parent's, and its parent's coordinates. */
class NodeCoordinates(@JvmField val bounds: Bounds, @JvmField val parent: NodeCoordinates?) {
    @JvmField var isAttached = true

    /** The outermost coordinates of the node (here, the node's own). */
    fun tail(): NodeCoordinates = this

    /** The child's bounds in these coordinates: the child's offsets summed up to this node. */
    fun localBoundingBoxOf(child: NodeCoordinates, clip: Boolean): Bounds {
        var left = 0f
        var top = 0f
        var at: NodeCoordinates? = child
        while (at != null && at !== this) {
            left += at.bounds.left; top += at.bounds.top; at = at.parent
        }
        return Bounds(left, top, left + child.bounds.width(), top + child.bounds.height())
    }
}

/** The request's block: the scroll owner shows the bounds (no scrolling in this stand-in). */
class BringIntoViewBlock(
    @JvmField val node: BringIntoViewNode,
    @JvmField val child: NodeCoordinates,
    @JvmField val provider: () -> Bounds?,
    @JvmField val parentBounds: () -> Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        parentBounds()
    }
}
