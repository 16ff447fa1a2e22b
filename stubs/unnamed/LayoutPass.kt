/*
 * Stand-in for Compose's Modifier.Node: its chain fields (NodeBase), whether it is attached, and
 * its layout invalidation. Nothing measures or lays out here.
 */
package unnamed

open class LayoutPass : NodeBase() {
    @JvmField var coordinates: NodeCoordinates? = null

    open val isCacheable: Boolean
        get() = true

    val isAttached: Boolean
        get() = attached

    open fun markNeedsLayout() {
        needsUpdate = true
    }
}

/** Compose's requireLayoutCoordinates: the coordinates of an attached node. */
fun requireCoordinates(node: LayoutPass): NodeCoordinates =
    node.coordinates ?: throw IllegalStateException("LayoutCoordinates are not attached")
