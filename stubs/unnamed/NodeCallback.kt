/*
 * Stand-in for Compose's merged node callbacks: the change callback of a node's children vector
 * and a node owner's lazy initializer (changes are not reported and the initializer yields null),
 * and the bounds a BringIntoViewNode's child asks for (kind 2).
 */
package unnamed

class NodeCallback(@JvmField val target: Any?, @JvmField val kind: Byte) : () -> Any? {
    @JvmField var child: Any? = null
    @JvmField var provider: Any? = null

    /** Kind 4: a scroll animation's end callback, with its responder, animation and request (it does nothing). */
    /** Kind 2: the bounds that a BringIntoViewNode's child asks for, in the BringIntoViewNode's coordinates. */
    constructor(node: Any?, child: Any?, provider: Any?, kind: Byte) : this(node, kind) {
        this.child = child
        this.provider = provider
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        if (kind.toInt() == 2) BringIntoViewNode.resolveBounds(target as BringIntoViewNode, child as NodeCoordinates, provider as () -> Bounds?) else null

    fun notifyChanged() {}
}
