/*
 * Stand-ins for Compose UI's layout node tree as MultiHolder's node applier (kind 20) edits it:
 * the Applier interface, LayoutNode with its children vector, modifier chain, owner and semantics,
 * and the measure queues of MeasureAndLayoutDelegate. Nothing is measured or drawn: children are
 * kept in order and every invalidation does nothing.
 */
package unnamed

import android.view.View
import java.util.LinkedHashSet

/** Stand-in for Compose's Applier: the moves the composer asks of a node tree. */
interface NodeApplier {
    fun current(): Any?
    fun down(node: Any?)
    fun up()
    fun insertTopDown(index: Int, instance: Any?)
    fun insertBottomUp(index: Int, instance: Any?)
    fun remove(index: Int, count: Int)
    fun move(from: Int, to: Int, count: Int)
    fun reuse() {}
}

/** Stand-in for LayoutNode. */
class TreeNode {
    @JvmField var owner: NodeOwner? = null
    @JvmField var lookaheadRoot: TreeNode? = null
    @JvmField val children = NodeChildren()
    @JvmField val nodes = ModifierChain()
    @JvmField var markedForReuse = false
    @JvmField var deactivated = false
    @JvmField var semanticsId = 0

    fun insertAt(index: Int, child: TreeNode) {
        (children.items as NodeVector).add(index, child)
        (children.callback as NodeCallback).notifyChanged()
    }

    fun onChildRemoved(child: TreeNode) {}

    fun isAttached(): Boolean = owner != null

    fun invalidateSemantics() {}

    /** The order in which the node was placed among its siblings; nothing is placed here. */
    fun placeOrder(): Int = 0

    /** The node's parent; the stand-in tree keeps none. */
    fun parentNode(): TreeNode? = null

    fun semanticsInfo(): SemanticsInfo? = null

    fun markOrderDirty() {}

    fun requestRemeasure() {}

    fun requestRedraw() {}

    companion object {
        /** The factory that a composer's createNode gets for a layout node. */
        @JvmField val CONSTRUCTOR = NodeFactory("LayoutNode")

        @JvmStatic
        fun invalidateNode(node: TreeNode) {}
    }
}

/** Stand-in for LayoutNode's children list: the vector and its change callback. */
class NodeChildren {
    @JvmField val items: Any = NodeVector()
    @JvmField val callback: Any = NodeCallback(null, 0.toByte())
}

/** Stand-in for Compose's MutableVector. */
class NodeVector {
    private val list = ArrayList<Any?>()

    val content: Array<Any?> get() = list.toTypedArray()

    val count: Int get() = list.size

    fun add(index: Int, item: Any?) = list.add(index, item)

    fun removeAt(index: Int): Any? = list.removeAt(index)

    fun clear() = list.clear()
}

/** Stand-in for NodeChain, the modifier nodes of a LayoutNode, and its outer coordinator (owner). */
class ModifierChain {
    @JvmField var owner: Any? = null
    @JvmField var head: Any? = null
    @JvmField var tail: Any? = null

    fun has(kindSet: Int): Boolean = false

    fun syncAll() {}
}

/** Stand-in for Modifier.Node. */
open class ModifierEntry {
    @JvmField var attached = false
    @JvmField var kinds = 0
    @JvmField var aggregateKinds = 0
    @JvmField var parent: ModifierEntry? = null
    @JvmField var child: ModifierEntry? = null

    fun resetStart() {}

    fun resetState() {}

    fun resetEnd() {}

    fun markReused() {}
}

/** Stand-in for the chain's tail sentinel node. */
class TailEntry : ModifierEntry()

/** Stand-in for the Owner (AndroidComposeView) a LayoutNode is attached to. */
interface NodeOwner {
    fun refresh()
    fun getRectManager(): RectManager?
    fun getLayoutNodeMap(): MutableMap<Int, TreeNode>
    fun getAutofillHelper(): AutofillHelper?
}

/** Stand-in for the owner's RectManager. */
interface RectManager {
    fun onNodeRemoved(node: TreeNode)
    fun onNodeAdded(node: TreeNode)
}

/** Stand-in for the owner's semantic autofill tracking. */
class AutofillHelper(@JvmField val view: View, @JvmField val notifier: AutofillNotifier) {
    @JvmField val trackedIds = HashSet<Int>()
}

/** Stand-in for the AutofillManager wrapper that hears visibility changes. */
interface AutofillNotifier {
    fun notifyVisibilityChanged(view: View, semanticsId: Int, visible: Boolean)
}

/** Stand-in for a node's SemanticsInfo, and whether it merges its descendants' semantics. */
class SemanticsInfo(@JvmField val props: Map<Any?, Any?>) {
    @JvmField var merging = false
}

/** Stand-in for SemanticsProperties' keys. */
object SemanticKeyRegistry {
    @JvmField val autofillKey = Any()
}

/** Stand-in for Compose's internal throw helpers. */
object Invariants {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** Stand-in for MeasureAndLayoutDelegate's invalidation kinds. */
enum class InvalidationKind { MEASURE, LAYOUT, LOOKAHEAD_MEASURE, LOOKAHEAD_LAYOUT }

/** Stand-in for a depth-sorted queue of nodes to measure or lay out. */
class NodeQueue(kind: Byte) {
    @JvmField val items: Any = OrderedNodeSet()

    fun add(node: TreeNode) {
        (items as OrderedNodeSet).add(node)
    }
}

/** Stand-in for DepthSortedSet. */
class OrderedNodeSet : LinkedHashSet<TreeNode>()

/** Stand-in for the handle that a node owner's lazily built state points to. */
class OwnerHandle(@JvmField val owner: NodeOwner)
