/*
 * Stand-in for Compose's Modifier.Node: its chain fields (NodeBase), whether it is attached, and
 * its layout invalidation and measure. Nothing measures or lays out here.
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

    /** As a layout node: its child measured as is. */
    open fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height, emptyMap<Any?, Int>(), PlaceAction(placeable, 0))
    }
}

/** Compose's requireLayoutCoordinates: the coordinates of an attached node. */
fun requireCoordinates(node: LayoutPass): NodeCoordinates =
    node.coordinates ?: throw IllegalStateException("LayoutCoordinates are not attached")
