/*
 * Stand-ins for Compose UI's semantics and node internals that ComposeUtils reads: semantics
 * property keys and configurations, semantics nodes with their children and bounds,
 * AccessibilityNodeInfoCompat, the modifier nodes that ComposeUtils walks (a node that refreshes,
 * a delegating node, the node stack), the parent data that carries a tag, text offsets, drag
 * events and the slot table's groups. The stand-in tree has no semantics, so a configuration is
 * empty and a node has no children.
 */
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** SemanticsProperties' keys that the collection info reads. */
object SemanticsKeys {
    @JvmField val COLLECTION_INFO = PropertyKey("CollectionInfo", false, null)
    @JvmField val COLLECTION_ITEM_INFO = PropertyKey("CollectionItemInfo", false, null)
    @JvmField val SELECTABLE_GROUP = PropertyKey("SelectableGroup", false, null)
    @JvmField val SELECTED = PropertyKey("Selected", false, null)
}

/** SemanticsConfiguration: its properties, and whether it merges its descendants. */
class SemanticsConfig {
    @JvmField val props = PropertyMap()
    @JvmField var merging = false
}

/** The configuration's property map. */
class PropertyMap {
    private val values = LinkedHashMap<Any?, Any?>()

    fun get(key: Any?): Any? = values[key]

    fun contains(key: Any?): Boolean = values.containsKey(key)

    fun set(key: Any?, value: Any?) {
        values[key] = value
    }
}

/** SemanticsNode. */
class SemanticsEntry(@JvmField val layoutNode: TreeNode) {
    private val config = SemanticsConfig()

    fun config(): SemanticsConfig = config

    fun parent(): SemanticsEntry? = null

    fun bounds(): EntryBounds = EntryBounds(0L)

    companion object {
        /** The node's children, by the flags given. */
        @JvmStatic
        fun children(flags: Int, entry: SemanticsEntry): List<SemanticsEntry> = emptyList()
    }
}

/** A node's bounds in the root: their top-left position, packed as an Offset. */
class EntryBounds(private val packed: Long) {
    fun position(): Long = packed
}

/** AccessibilityNodeInfoCompat: the platform info it wraps. */
class NodeInfoCompat(@JvmField val info: AccessibilityNodeInfo)

/** A modifier node that refreshes; node is the node itself (DelegatableNode.node). */
open class RefreshingNode : ModifierEntry() {
    @JvmField val node: ModifierEntry = this

    open fun refresh() {}
}

/** DelegatingNode: its first delegate. */
open class DelegateChain : ModifierEntry() {
    @JvmField var firstDelegate: ModifierEntry? = null
}

/** MutableVector of modifier nodes, used as a stack. */
class NodeArray(initial: Array<out Any?>) {
    private val items = ArrayList<Any?>(initial.size)

    fun add(node: Any?) {
        items.add(node)
    }

    fun pop(): ModifierEntry? = popAny() as ModifierEntry?

    fun popAny(): Any? = if (items.isEmpty()) null else items.removeAt(items.size - 1)
}

/** A node factory that the composer's createNode gets. */
class NodeFactory(@JvmField val name: String)

/** A measurable with parent data. */
interface ParentDataHolder {
    fun parentData(): Any?
}

/** LayoutIdParentData: the tag. */
class TaggedParentData(@JvmField val tag: Any?)

/** An entry of a list sorted by offset. */
class OffsetEntry(@JvmField val offset: Int)

/** DragAndDropEvent: the platform DragEvent. */
class DragEventWrapper(@JvmField val event: Any)

/** The slot table's groups, five ints a group, and the nodes of node groups. */
class GroupTable(@JvmField val groups: IntArray, private val nodes: Array<Any?>) {
    fun isNode(index: Int): Boolean = groups[index * 5 + 1] and 0x40000000 != 0

    fun nodeAt(index: Int): Any? = nodes[index]
}
