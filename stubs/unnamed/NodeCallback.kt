/*
 * Stand-in for Compose's merged node callbacks: the change callback of a node's children vector
 * and a node owner's lazy initializer. Changes are not reported and the initializer yields null.
 */
package unnamed

class NodeCallback(@JvmField val target: Any?, @JvmField val kind: Byte) : () -> Any? {
    /** A scroll animation's end callback, with its responder, animation and request. */
    constructor(responder: Any?, animation: Any?, request: Any?, kind: Byte) : this(responder, kind)

    override fun invoke(): Any? = null

    fun notifyChanged() {}
}
