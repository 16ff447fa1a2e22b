/*
 * Stand-ins for the Compose parts that PayloadHolder's other kinds hold or implement: the popup
 * position provider and its anchor bounds, the layout binding with its direction holder and
 * default, the managed values store, the keyboard options, a fixed boolean state, and the
 * interfaces whose members no file calls (the list item source, pair consumer, lookup table).
 */
package unnamed

/** PopupPositionProvider. */

/** IntRect, as the position provider reads it. */
class RectF(@JvmField val left: Int, @JvmField val top: Int)

/** The holder of a layout direction. */
class LayoutDirectionHolder

/** A layout default bound to a direction holder. */
class LayoutBinding(@JvmField val value: Any?, @JvmField val holder: LayoutDirectionHolder)

/** The layout default. */
object LayoutDefaults {
    @JvmField val DEFAULT = Any()
}

/** ManagedValuesStore: attaching only marks it. */
class ValuesStore {
    @JvmField var closed = false
    @JvmField var entered = false

    fun attach() {}
}

/** KeyboardOptions. */
class Options(capitalization: Int, autoCorrect: Boolean, showKeyboard: Boolean, keyboardType: Int, imeAction: Int)

/** A state that always holds the same boolean. */
class FixedBoolean(private val value: Boolean) : ValueState {
    override fun getValue(): Any = value
}

/** An item of a list source. */
class ListItem

/** A source of items by index. */
interface IndexedSource {
    fun get(i: Int): Any?
}

interface PairConsumer

interface LookupTable
