/*
 * Handles bring-into-view requests for a layout node. Placement sets a flag, and each request runs
 * a block in its own coroutine scope. resolveBounds maps the child's bounds into this node's
 * coordinates, or gives null while either side is unplaced.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class BringIntoViewNode() : LayoutPass(), BringIntoViewHandler, PlacementListener {
    lateinit var host: ScrollResponder
    var attached = false

    override val isCacheable: Boolean
        get() = false

    /**
     * Set once the node is placed; resolveBounds returns null until then.
     */
    override fun onLayoutAttached(event: PlacedCoordinates) {
        attached = true
    }

    override suspend fun bringChildIntoView(childCoordinates: NodeCoordinates, boundsProvider: () -> Bounds?) {
        val parentBounds = NodeCallback(this, childCoordinates, boundsProvider, 2)
        coroutineScope(BringIntoViewBlock(this, childCoordinates, boundsProvider, parentBounds, null))
    }

    companion object {

        /**
         * Bornes données par [boundsProvider], ramenées dans le repère de [node] ;
         * null tant que le nœud ou l'enfant n'est pas placé.
         */
        @JvmStatic
        fun resolveBounds(node: BringIntoViewNode, childCoordinates: NodeCoordinates, boundsProvider: () -> Bounds?): Bounds? {
            if (node.isAttached && node.attached) {
                val sourceCoordinates = requireCoordinates(node)
                val child = childCoordinates.takeIf { it.tail().isAttached }
                if (child != null) {
                    val bounds = boundsProvider()
                    if (bounds != null) {
                        // Shifts the bounds by the child's top-left in this node: bounds at (10,
                        // 20) with the child at (100, 50) give (110, 70).
                        return bounds.translate(sourceCoordinates.localBoundingBoxOf(child, false).topLeft())
                    }
                }
            }
            return null
        }
    }
}
