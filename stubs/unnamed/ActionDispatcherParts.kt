/*
 * Stand-ins for the parts that ActionDispatcher's kinds fold, emit or set: a coroutine context's
 * elements as its fold joins them (CoroutineSupport, Element, EmptyContext, JoinedContext,
 * KeyedElement), the exit reasons it compares, text and icon emitters, and Compose UI's layout
 * node (UiTreeNode) with the modifier lookups and node kinds its setters read. Nothing measures or
 * lays out here: a setter stores its value and the node's invalidations do nothing.
 */
package unnamed

import android.view.View

object Empty

enum class ExitReason { PreExit, PostExit }

interface Part

/** A coroutine context, as ActionDispatcher's fold reads it. */
interface CoroutineSupport {
    fun minusKey(key: Any?): CoroutineSupport

    operator fun get(key: Any?): Any?

    fun combine(element: Element): Any? = JoinedContext(this, element)

    /** The coroutine helpers the gesture files call (a gesture loop runs while its context's job is active). */
    companion object {
        suspend fun runWithTimeout(timeout: kotlin.time.Duration, block: suspend () -> Any?): Any? =
            kotlinx.coroutines.withTimeoutOrNull(timeout) { block() }

        fun iteratorOf(sequence: Sequence<Any?>): Iterator<Any?> = sequence.iterator()
    }
}

/** A context element: a context of one, under its key (itself, unless it says otherwise). */
open class Element : CoroutineSupport {
    open fun getKey(): Any? = this

    override fun minusKey(key: Any?): CoroutineSupport = if (getKey() == key) EmptyContext.INSTANCE else this

    override fun get(key: Any?): Any? = if (getKey() == key) this else null
}

/** The element under CoroutineKeys.KEY (the interceptor), which the fold keeps last. */
open class KeyedElement : Element() {
    override fun getKey(): Any? = CoroutineKeys.KEY
}

class EmptyContext private constructor() : CoroutineSupport {
    override fun minusKey(key: Any?): CoroutineSupport = this

    override fun get(key: Any?): Any? = null

    override fun combine(element: Element): Any? = element

    companion object {
        @JvmField val INSTANCE = EmptyContext()
    }
}

/** Two contexts joined: the left one and the right one. */
class JoinedContext(@JvmField val left: Any?, @JvmField val right: Any?) : CoroutineSupport {
    override fun minusKey(key: Any?): CoroutineSupport {
        val l = (left as CoroutineSupport).minusKey(key)
        val r = (right as CoroutineSupport).minusKey(key)
        return when {
            l === EmptyContext.INSTANCE -> r
            r === EmptyContext.INSTANCE -> l
            else -> JoinedContext(l, r)
        }
    }

    override fun get(key: Any?): Any? = (right as CoroutineSupport)[key] ?: (left as CoroutineSupport)[key]
}

object TextComposables {
    /** Material's Text, as TextKt.Text shows it. */
    @JvmStatic
    fun text(
        text: String, modifier: Any?, color: Long, fontSize: Long, style: Any?, weight: Any?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, textStyle: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = Widgets.text(composer, text, modifier)
}

object IconComposables {
    /** Material's Icon: a placeholder, the views show no icons. */
    @JvmStatic
    fun icon(icon: VectorIcon, description: String?, tint: Long, composer: Composer, changed: Int, defaults: Int) {}
}

interface Node

class MeasureConstraints

interface ModifierSource

interface ModifierHolder

class LayoutValue

/**
 * A node's observable attribute, when something observes it; and the text selection's parameters
 * (coordinates, layout): copyWith makes a copy in which the values whose bit is set in the
 * defaults mask stay (1 the coordinates, 2 the layout).
 */
class NodeList(@JvmField val state: Any?) {
    @JvmField var coordinates: Any? = null
    @JvmField var layout: Any? = null

    constructor(coordinates: Any?, layout: Any?) : this(null) {
        this.coordinates = coordinates
        this.layout = layout
    }

    companion object {
        @JvmStatic
        fun copyWith(state: Any?, coordinates: Any?, layout: Any?, defaults: Int): NodeList {
            val old = state as? NodeList ?: NodeList(null, null)
            return NodeList(if (defaults and 1 != 0) old.coordinates else coordinates, if (defaults and 2 != 0) old.layout else layout)
        }
    }
}

/** The node's modifier nodes, from the head. */
class NodeFlags(@JvmField var head: Any?)

object ModifierKeys {
    @JvmField val EVENT_SINK_KEY = ModifierKey()
    @JvmField val VALUE_SINK_KEY = ModifierKey()
    @JvmField val BOUNDS_KEY = ModifierKey()
}

object ModifierLookup {
    /** The modifier's value under the key: a modifier here holds none. */
    @JvmStatic
    fun find(holder: ModifierHolder?, key: ModifierKey): Any? = null
}

/** A node that delegates to another (its delegate). */
open class DelegateOwner : LayoutPass()

/** A node made of child nodes. */
open class CompositeNode : LayoutPass() {
    @JvmField var children: LayoutPass? = null
}

object Invalidator {
    @JvmStatic
    fun invalidate(node: LayoutPass) {
        node.needsUpdate = true
    }
}

/** Compose UI's LayoutNode as ActionDispatcher's setters write it. */
class UiTreeNode : Node {
    @JvmField var modifier: ModifierSource? = null
    @JvmField val nodeFlags = NodeFlags(null)
    @JvmField var valueSink: ValueSink? = null
    @JvmField var view: View? = null
    @JvmField var attribute: LayoutValue? = null
    @JvmField var nodeList: NodeList? = null
    @JvmField var constraints: MeasureConstraints? = null
    @JvmField var eventSink: EventSink? = null
    @JvmField var bounds: Bounds? = null
    @JvmField var parentNode: UiTreeNode? = null

    fun setConstraints(value: MeasureConstraints?) { constraints = value }

    fun setEventSink(value: EventSink?) { eventSink = value }

    fun setBounds(value: Bounds?) { bounds = value }

    fun getParent(): UiTreeNode? = parentNode

    fun requestRemeasure() {}

    fun invalidateParent() {}

    fun updateLayer() {}
}
