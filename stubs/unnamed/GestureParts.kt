/*
 * Stand-ins for Compose's gesture, magnifier, context-menu and drag-and-drop internals under the
 * shortened names that zs0, zr0, vy1 and DragTargetHolder use: the magnifier's element and key,
 * a pointer change and its position change, the text field's drag observer, the context menu's
 * state, anchor coordinates and popup properties, a modifier node's attach and detach, and the
 * drag-and-drop manager's handle. No gesture is recognised and nothing is drawn: each part keeps
 * what it is given, and a handle does nothing when released.
 */
package unnamed

import android.util.Log

/** SemanticsPropertyKey by its name. */
class fp1(@JvmField val name: String)

/** The magnifier's style. */
class MagnifierStyle

/** The magnifier modifier's element: the source and magnifier centres and the style. */
class vs0(@JvmField val sourceCenter: ob0, @JvmField val magnifierCenter: ob0, @JvmField val style: Any?) : sx0

/** A pointer change: its position change since the last event, and whether it was consumed. */
class ub1 {
    @JvmField var delta = 0L
    @JvmField var consumed = false

    fun a() {
        consumed = true
    }
}

/** A press at a position. */
class x31(@JvmField val a: Any?)

/** The selection adjustment that a drag starts with. */
class qb1 {
    companion object {
        @JvmField val q = qb1()
    }
}

/** The text field's drag observer: where a drag starts and by how much it moves. */
open class lz1 {
    open fun a(position: Any?, adjustment: Any?) {}

    open fun e(delta: Any?) {}
}

/** Pointer and geometry helpers: an offset pair, and a change's position change. */
object d70 {
    @JvmStatic
    fun a(first: Long, second: Long): hf1 = hf1(first, second)

    /** positionChange: none once consumed, unless consumption is ignored. */
    @JvmStatic
    fun I(change: ub1, ignoreConsumed: Boolean): Long = if (change.consumed && !ignoreConsumed) 0L else change.delta
}

/** Two packed values. */
class hf1(@JvmField val first: Long, @JvmField val second: Long)

/** PopupProperties. */
class ry1(@JvmField val focusable: Boolean)

/** A popup's position provider. */
interface sy1 {
    fun i(coordinates: en0): Long
    fun o(coordinates: en0): hf1
    fun u0(): ry1
}

/** The context menu's state: the anchor's coordinates once placed. */
class wy1 {
    @JvmField val w = MutableValue(null, null)
}

/** LayoutCoordinates: attached or not, and positions into and out of the window. */
interface en0 {
    fun G(): Boolean
    fun c(position: Long): Long
    fun E(position: Long): Long
}

/** The log helper. */
object dj0 {
    @JvmStatic
    fun d(message: String) {
        Log.w("Compose", message)
    }
}

/** A modifier node's attach (a), reset (d) and detach (e). */
interface yf1 {
    fun a()
    fun d()
    fun e()
}

/** A drag-and-drop registration, released by a(). */
interface iy {
    fun a()
}

/** A cursor adapter's state: auto-requery, its cursor, and whether its data is valid. */
open class ou {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c_2: android.database.Cursor? = null
}

/** The adapter that a cursor observer requeries. */
open class nv1 : ou()

/** The receiver that a content change is handed to. */
interface wh {
    fun h(value: Any?): Any?
}

/** The draw transform, moved by translate. */
open class ChildList {
    open fun translate(left: Float, top: Float, time: Long) {}
}

/** An offset of a gesture or a selection, two floats packed in a Long (x high, y low). */
class Position(@JvmField val packed: Long)

/** Where a selection position lies from another. */
enum class SelectionDirection { BEFORE, ON, AFTER }

/** The Compose host view (AndroidComposeView). */
open class HostView(context: android.content.Context) : android.view.View(context)
