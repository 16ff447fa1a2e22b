/*
 * Stand-ins for Compose's gesture, magnifier, context-menu and drag-and-drop internals: for
 * MagnifierModifier, TextDragCallback, ContextMenuPositionProvider, DragTargetHolder and DragTraversalFilter, the
 * magnifier's element and key, a pointer change and its position change, the text field's drag
 * observer, the context menu's state, anchor coordinates and popup properties, a modifier node's
 * attach and detach, the drag-and-drop manager, its handle and traversal; for the gesture files,
 * the gesture scope (AwaitPointerEventScope, whose events come from a channel that nothing feeds
 * in the view renderer), pointer changes and passes, interactions and the fade helper's parts, a
 * drag's state and shadow drawing, the indication node, the magnifier and pointer input nodes and
 * a frame clock whose next frame comes at once. No gesture is recognised and nothing is drawn:
 * each part keeps what it is given, and a handle does nothing when released.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** SemanticsPropertyKey by its name. */
class SemanticsPropertyKey(@JvmField val name: String)

/** The magnifier's style. */
class MagnifierStyle

/** The magnifier modifier's element: the source and magnifier centres and the style. */
class MagnifierElement(@JvmField val sourceCenter: OneArgFunction, @JvmField val magnifierCenter: OneArgFunction, @JvmField val style: Any?) : Modifier

/** A pointer change: its position change since the last event, and whether it was consumed. */
class PointerChange {
    @JvmField var delta = 0L
    @JvmField var consumed = false

    fun a() {
        consumed = true
    }
}

/** A press at a position. */
class PressPosition(@JvmField val a: Any?)

/** The selection adjustment that a drag starts with. */
class SelectionAdjustment {
    companion object {
        @JvmField val q = SelectionAdjustment()
    }
}

/** The text field's drag observer: where a drag starts and by how much it moves. */
open class TextDragObserver {
    open fun a(position: Any?, adjustment: Any?) {}

    open fun e(delta: Any?) {}
}

/** Pointer and geometry helpers: an offset pair, and a change's position change. */
object PointerHelpers {
    @JvmStatic
    fun pair(first: Long, second: Long): LongPair = LongPair(first, second)

    /** positionChange: none once consumed, unless consumption is ignored. */
    @JvmStatic
    fun positionChange(change: PointerChange, ignoreConsumed: Boolean): Long = if (change.consumed && !ignoreConsumed) 0L else change.delta
}

/** Two packed values. */
class LongPair(@JvmField val first: Long, @JvmField val second: Long)

/** PopupProperties. */
class PopupProperties(@JvmField val focusable: Boolean)

/** A popup's position provider. */
interface PopupPositioner {
    fun i(coordinates: LayoutCoordinates): Long
    fun o(coordinates: LayoutCoordinates): LongPair
    fun u0(): PopupProperties
}

/** The context menu's state: the anchor's coordinates once placed. */
class ContextMenuState {
    @JvmField val w = MutableValue(null, null)
}

/** LayoutCoordinates: attached or not, and positions into and out of the window. */
interface LayoutCoordinates {
    fun G(): Boolean
    fun c(position: Long): Long
    fun E(position: Long): Long
}

/** The log helper. */
object ComposeLog {
    @JvmStatic
    fun warn(message: String) {
        Log.w("Compose", message)
    }
}

/** A modifier node's attach (a), reset (d) and detach (e). */
interface NodeAttachCallbacks {
    fun a()
    fun d()
    fun e()
}

/** A drag-and-drop registration, released by a(). */
interface DragAndDropHandle {
    fun a()
}

/** A cursor adapter's state: auto-requery, its cursor, and whether its data is valid. */
open class CursorAdapter {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c_2: android.database.Cursor? = null
}

/** The adapter that a cursor observer requeries. */
open class ObservedCursorAdapter : CursorAdapter()

/** The receiver that a content change is handed to. */
interface ChangeReceiver {
    fun h(value: Any?): Any?
}

/** An offset of a gesture or a selection, two floats packed in a Long (x high, y low). */
class Position(@JvmField val packed: Long)

/** Where a selection position lies from another. */
enum class SelectionDirection { BEFORE, ON, AFTER }

/** The Compose host view (AndroidComposeView). */
open class HostView(context: android.content.Context) : android.view.View(context)

/**
 * A drag's state as a drag-and-drop source keeps it (whether it is dragging, what to run when it
 * starts, how to draw it and from where); its companion holds the three ways a press ends.
 */
class DragState(@JvmField val callback: Runnable, @JvmField val handler: DrawHandler) {
    @JvmField var dragging = false
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f

    companion object {
        private val none = DrawHandler { }
        @JvmField val Drag = DragState({}, none)
        @JvmField val Up = DragState({}, none)
        @JvmField val Cancel = DragState({}, none)
    }
}

/** Draws a drag shadow in a draw scope. */
fun interface DrawHandler {
    fun draw(scope: LayoutScope)
}

/** A drag event. */
class DragGestureEvent

/** PointerEventPass as the gesture helpers name it. */
enum class Stage { Initial, Main, Final }

/** A pointer change as the gesture helpers read it. */
class SampleRecord(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val pressed: Boolean,
    @JvmField val position: Long,
) {
    private var consumed = false

    fun isConsumed(): Boolean = consumed

    fun consume() {
        consumed = true
    }
}

/** A pointer event: its changes and its type. */
class GestureEvent(@JvmField val samples: List<SampleRecord>, @JvmField val kind: Int)

/** The pointer input node a gesture runs on: its size (width high, height low) and last event. */
class GestureNode {
    @JvmField var size = 0L
    @JvmField var currentEvent = GestureEvent(emptyList(), 0)
}

/**
 * AwaitPointerEventScope: the gesture helpers' receiver. Its events come from [events], which
 * nothing feeds in the view renderer, so a wait for an event waits until it is cancelled.
 */
open class GestureScope(@JvmField val node: GestureNode = GestureNode()) {
    @JvmField val events = kotlinx.coroutines.channels.Channel<GestureEvent>(kotlinx.coroutines.channels.Channel.UNLIMITED)

    suspend fun awaitEvent(stage: Stage): GestureEvent = events.receive().also { node.currentEvent = it }

    /** The first change of the next event in which one is pressed. */
    suspend fun awaitFirstPress(kind: Int): SampleRecord {
        while (true) {
            val pressed = awaitEvent(Stage.Main).samples.firstOrNull { it.pressed }
            if (pressed != null) return pressed
        }
    }

    suspend fun awaitPress(requireUnconsumed: Boolean, stage: Stage, any: Boolean): SampleRecord {
        while (true) {
            val pressed = awaitEvent(stage).samples.firstOrNull { it.pressed && !(requireUnconsumed && it.isConsumed()) }
            if (pressed != null) return pressed
        }
    }

    suspend fun awaitAllReleased(stage: Stage) {
        while (awaitEvent(stage).samples.any { it.pressed }) {
            continue
        }
    }

    /** Whether [down]'s pointer is lifted unconsumed (a tap) before another change consumes it. */
    suspend fun awaitTap(down: SampleRecord, stage: Stage): Boolean {
        while (true) {
            val change = awaitEvent(stage).samples.firstOrNull { it.id == down.id } ?: return false
            if (change.isConsumed()) return false
            if (!change.pressed) return true
        }
    }

    suspend fun runWithTimeout(timeoutMillis: Long, block: Timeout): Any? =
        kotlinx.coroutines.withTimeoutOrNull(timeoutMillis) { block.invoke(this@GestureScope) }

    fun isJobActive(job: CoroutineSupport): Boolean = (job[kotlinx.coroutines.Job] as? kotlinx.coroutines.Job)?.isActive ?: true

    fun hasLifted(sample: SampleRecord): Boolean = !sample.pressed

    fun isReleased(sample: SampleRecord): Boolean = !sample.pressed

    fun touchPadding(): Long = 0L

    /** Whether the change lies outside the node's bounds grown by the padding. */
    fun isOutside(sample: SampleRecord, size: Long, padding: Long): Boolean {
        val x = Float.fromBits((sample.position shr 32).toInt())
        val y = Float.fromBits(sample.position.toInt())
        val padX = Float.fromBits((padding shr 32).toInt())
        val padY = Float.fromBits(padding.toInt())
        return x < -padX || x > (size shr 32) + padX || y < -padY || y > size.toInt() + padY
    }
}

/** The timed part of a drag check: it finds no drag (no pointer moves here). */
class Timeout(@JvmField val position: Position) {
    suspend fun invoke(scope: GestureScope): Any? = null
}

/** Told when a press starts and ends. */
interface Tracker {
    fun onPress()
    fun onRelease()
}

/**
 * Where a press went: released with its change, cancelled, or taken by another. Nested, as the
 * app's UpdateStatus.Idle is imported by name elsewhere in the package.
 */
sealed class PollOutcome {
    class Fetched(@JvmField val sample: SampleRecord) : PollOutcome()
    object Idle : PollOutcome()
    object Busy : PollOutcome()
}

/** The cell a press poll writes its outcome to. */
class PollHolder {
    @JvmField var state: Any? = null
}

/** A Callback called with nothing to say, as a () -> Unit. */
fun Callback.call() = onText("")

/** An interaction as the fade helper names it, and the kinds it starts from. */
typealias InteractionEvent = UserInteraction
class PressEvent(@JvmField val position: Long) : UserInteraction
class HoverEvent : UserInteraction
class FocusEvent : UserInteraction
class PressEnd : UserInteraction
class PressCancel : UserInteraction
class HoverExit : UserInteraction
class FocusLoss : UserInteraction

/** The elevation a fade belongs to. */
class ElevationSpec

/** The current value of an Animatable's state. */
val AnimState.value: Any? get() = valueState.getValue()

suspend fun <T> AnimatedValue<T>.snapTo(value: T) {
    holder.jumpTo(value)
}

/** Animates toward [target] from one interaction to another: it snaps, as animations do here. */
suspend fun <T> animateToward(animated: AnimatedValue<T>, target: T, from: InteractionEvent?, to: InteractionEvent?) {
    animated.holder.animateTo(target)
}

/** The indication's node: what it shows as pressed, hovered and focused. */
class IndicationNode {
    @JvmField var pressed = false
    @JvmField var hovered = false
    @JvmField var focused = false
}

/** Counters. */
class IntBox {
    @JvmField var value = 0
}

/** The platform magnifier a node shows. */
class MagnifierHolder(@JvmField val magnifier: Any)

/** The magnifier's update signals: receive in the compiled form, its continuation last. */
class UpdateChannel {
    @JvmField val channel = kotlinx.coroutines.channels.Channel<Any?>(kotlinx.coroutines.channels.Channel.CONFLATED)

    fun receive(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { channel.receive() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** The magnifier node: its platform magnifier, when shown, and its update channel. */
class MagnifierModifierNode : ModifierNodeBase() {
    @JvmField var platformMagnifier: MagnifierHolder? = null
    @JvmField var updateChannel: UpdateChannel? = null
}

/** The pointer input node and the handler it runs. */
class PointerInputNode(@JvmField val pointerInputHandler: androidx.compose.ui.input.pointer.PointerInputEventHandler) : ModifierNodeBase()

/** A frame callback, and its adapter. */
class FrameLambda(@JvmField val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}

class FrameCallbackAdapter(@JvmField val callback: (Long) -> Unit, @JvmField val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = callback(frameTimeNanos)
}

/** MonotonicFrameClock: the next frame comes at once, with the current time. */
class MonotonicClock {
    fun awaitFrame(callback: (Long) -> Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? = callback(System.nanoTime())
}

object FrameClocks {
    @JvmStatic
    fun monotonicFrameClock(context: kotlin.coroutines.CoroutineContext): MonotonicClock = MonotonicClock()
}

/** A compiled lambda's context. */
val CoroutineLambda.lambdaContext: kotlin.coroutines.CoroutineContext get() = context

/**
 * Drag-and-drop's traversal parts for DragTraversalFilter: a reference cell (Ref.ObjectRef), a
 * traversable node, a drop target node, the tracked pointer position, the owner's drag-and-drop
 * manager with its registered targets, and the traversal's answers.
 */
class TraversableRef {
    @JvmField var f: TraversableNode? = null
}

interface TraversableNode

/** A drop target node: its bounds in the root, null while it is not placed. */
interface DropTargetNode : TraversableNode {
    fun boundsInRoot(): Bounds? = null
}

/** A drag-and-drop event: the pointer's position in the root (an Offset: x high, y low). */
class DropEvent(@JvmField val position: Long)

class DragAndDropManager {
    @JvmField val b: MutableSet<DropTargetNode> = LinkedHashSet()
}

class DragAndDropOwner(private val manager: DragAndDropManager) {
    fun getDragAndDropManager(): Any = manager
}

object NodeOwners {
    private val manager = DragAndDropManager()

    /** The owner of a drop target node: one drag-and-drop manager, as there is one host. */
    @JvmStatic
    fun requireOwner(node: DropTargetNode): DragAndDropOwner = DragAndDropOwner(manager)
}

enum class TraverseDescendantsAction { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }
