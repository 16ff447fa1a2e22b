/*
 * Stand-ins for the Compose values that MultiFunction's lambdas take or return: list items,
 * semantics builders and keys, parent-data markers, layout nodes and elements, size scopes, the
 * composition-local context reads and the TV-mode flag. Value holders: the renderer neither
 * measures nor reads semantics.
 */
package unnamed

import android.content.Context

class ListItemData
class Marker
class Cell
class JsonItem
class ItemHolder
class InvalidValue
class KeyInfo
class ModelInfo(@JvmField val value: Any?)
class LayoutElement : Element()

/** A semantics property key, and the properties a node sets. */
class SemanticsKey(@JvmField val name: String) {
    companion object {
        @JvmField val Hidden = SemanticsKey("Hidden")
        @JvmField val Invisible = SemanticsKey("Invisible")
    }
}

class SemanticsBuilder {
    @JvmField val values = HashMap<Any?, Any?>()
    fun set(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}

object SemanticsPropertyKeys {
    @JvmField val keys = arrayOf<KeyInfo>()

    @JvmStatic
    fun setFlag(builder: SemanticsBuilder, flag: Int) {
        builder.values["flag"] = flag
    }
}

/** A layout node, and the owner (view) it is attached to: none in the stand-in tree. */
class LayoutNodeRef
object Clock {
    @JvmStatic
    fun ownerOf(node: LayoutNodeRef): Any? = null
}

/** The scope that a measure lambda fills with alignment lines, and its constraints. */
class PackedConstraints(private val packed: Long) {
    fun packedSize(): Long = packed
}

class SizeScope(private val constraints: PackedConstraints) {
    @JvmField val lines = HashMap<Any?, Any?>()
    fun constraints(): PackedConstraints = constraints
    fun put(key: Any?, value: Any?) {
        lines[key] = value
    }
}

/** A composition-local read from a modifier node: the context it is attached to. */
class ContextKey(@JvmField val name: String)
object ContextKeys {
    @JvmField val CONTEXT_KEY = ContextKey("context")
    @JvmField val RESOURCES_KEY = ContextKey("resources")
}

class ContextOwner(@JvmField val context: Context)

object Truncator {
    @JvmStatic
    fun truncate(text: String, length: Int): String = text.take(length)
}

object TvMode {
    @JvmField val VALUE = "tv"
}

object NonTvMode {
    @JvmField val VALUE = "phone"
}
