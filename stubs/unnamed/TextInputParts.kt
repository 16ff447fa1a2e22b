/*
 * Stand-ins for Compose's text internals that the app's text files read: for WordBoundaryResolver,
 * the selectable's info and its text layout, plain text split into
 * lines at '\n' (no paragraphs are measured here), the layout direction and its crossed status,
 * and an int state; the edit buffer and its commands, link annotations, paint styles, the
 * selection's layout, registry and controller, the static text node (it measures no text: it
 * takes the smallest size allowed and draws nothing), text ranges as Kotlin reads them, a text
 * field's value and the lookup that OffsetUpdater runs (no classifier: the range found is the one
 * looked up), and the input sessions that focus starts and stops.
 */
package unnamed

/** A selectable's layout info; a(offset) is the anchor at that offset. */
class SelectableInfo(@JvmField val f: TextLayoutResult) {
    fun a(offset: Int): Any? = offset
}

/** A text layout: its lines, a word's bounds (j) and a line's start (g). */
class TextLayoutResult(text: String) {
    @JvmField val b = TextLines(text)

    /** The word around [offset], start in the high 32 bits and end in the low. */
    fun j(offset: Int): Long {
        val text = b.text
        var start = offset.coerceIn(0, text.length)
        var end = start
        while (start > 0 && text[start - 1].isLetterOrDigit()) start--
        while (end < text.length && text[end].isLetterOrDigit()) end++
        return Packing.textRange(start, end)
    }

    fun g(line: Int): Int = b.starts[line]
}

/** The lines of a text: their count (f), the line of an offset (d) and a line's end (c). */
class TextLines(@JvmField val text: String) {
    @JvmField val starts: List<Int> = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }
    @JvmField val f = starts.size

    fun d(offset: Int): Int = starts.indexOfLast { it <= offset }.coerceAtLeast(0)

    fun c(line: Int, visibleEnd: Boolean): Int = if (line + 1 < f) starts[line + 1] - 1 else text.length
}

/** TextRange's zero. */
object TextRangeValues {
    @JvmField val ZERO = 0
}

/** The crossed status of a selection. */
enum class CrossStatus { NOT_CROSSED, CROSSED, COLLAPSED }

/** A selection's layout: whether it runs from the start side (a) and its crossed status (m). */
interface SelectionLayout {
    fun a(): Boolean
    fun m(): CrossStatus
}

/** An int state. */
interface IntState {
    fun getValue(): Any?
}

/** Clamping, for the text commands. */
object SharedHelpers {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** Visits a node's ancestors: a node of the stand-in tree has none. */
    @JvmStatic
    fun visitAncestors(node: Any?, search: AncestorSearch) {}
}

/** An edit command applied to the editing buffer. */
interface EditCommand {
    fun apply(buffer: EditingBuffer)
}

/** The text being edited (a gap buffer in Compose). */
class FontCallback(text: String) {
    @JvmField val builder = StringBuilder(text)

    fun length(): Int = builder.length
}

/** EditingBuffer: the text and its composition range (-1 when none). */
class EditingBuffer(text: String) {
    @JvmField val text = FontCallback(text)
    @JvmField var compositionStart = -1
    @JvmField var compositionEnd = -1

    fun setComposition(start: Int, end: Int) {
        compositionStart = start
        compositionEnd = end
    }
}

/** LinkAnnotation and its interaction listener. */
abstract class LinkAnnotation {
    abstract fun getListener(): LinkListener?
}

interface LinkListener

/** DrawStyle: Fill or Stroke. */
abstract class DrawStyle

object Fill : DrawStyle()

class Stroke(@JvmField val width: Float, @JvmField val miter: Float, @JvmField val join: Int, @JvmField val cap: Int) : DrawStyle()

/** The selection's layout, its handler and the text style it was laid out with. */
class TextSelectionLayout
interface LayoutHost
class TextStyle

/** A selection: what is selected, if anything. */
interface Selection {
    fun selected(): Any?
}

/** The list of operations of a selection layout. */
class OperationList(capacity: Int) : ArrayList<Any?>(capacity)

/** kotlin's default collection size. */
object CollectionDefaults {
    @JvmField val marker = 10
}

/** The autofill target of a host view. */
interface AutofillTarget

/** The text node's inputs: text, style, font lookup and layout listener. */
class StyledText(@JvmField val text: String)
interface FontLookup
interface TextLayoutListener

/** A paragraph's measures, direction and density. */
class Measure(@JvmField val value: Float)
class TextDirection
class Density(@JvmField val density: Float)

/** A selectable's position listener, and the registry it is in. */
interface SelectableIdListener {
    fun onPositionChanged(selectableId: Long)
}

class SelectionRegistry {
    @JvmField var sorted = false
    @JvmField var positionListener: SelectableIdListener? = null
}

/** The selection of one text: its id, registry and parameters, and whether it is attached. */
class SelectionController(@JvmField val selectableId: Long, @JvmField val registry: SelectionRegistry) {
    @JvmField var state: Any? = NodeList(null, null)
    @JvmField var attached = false

    fun attach() {
        attached = true
    }

    fun detach() {
        attached = false
    }
}

/** The search of a node's ancestors for a selection; the stand-in tree has no ancestors to visit. */
class AncestorSearch(@JvmField val holder: ObjectBox, @JvmField val node: Any?, @JvmField val kind: Byte)

/**
 * The static text node: it keeps its inputs; nothing measures text here, so it takes the
 * smallest size its constraints allow, has no intrinsic size and draws nothing.
 */
class StaticTextNode(
    @JvmField val text: StyledText,
    @JvmField val style: TextAppearance,
    @JvmField val fontLookup: FontLookup,
    @JvmField val onTextLayout: TextLayoutListener?,
    @JvmField val callback: Callback?,
    @JvmField val overflow: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
    @JvmField val selectionController: SelectionController?,
) : ModifierEntry(), LayoutModifier, DrawModifier {
    override fun measure(scope: MeasuringScope, measurable: MeasurableChild, constraints: Long): MeasurementResult =
        MeasurementResult(ConstraintUtils.minWidth(constraints), ConstraintUtils.minHeight(constraints), null)

    override fun intrinsicMaxWidth(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int = 0
    override fun intrinsicMaxHeight(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int = 0
    override fun intrinsicMinWidth(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int = 0
    override fun intrinsicMinHeight(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int = 0

    override fun draw(scope: DrawingScope) {}

    override fun isTransparent(): Boolean = false
}

/** TextRange's value and emptiness as Kotlin reads them, and TextRange(start, end). */
val TextRange.packedValue: Long get() = packed

val TextRange.collapsed: Boolean get() = TextRange.isCollapsed(packed)

fun textRangeOf(start: Int, end: Int): TextRange = TextRange(Packing.textRange(start, end))

/** Maps offsets between the field's text and what is shown: the same here. */
open class OffsetTranslator {
    open fun map(offset: Int): Int = offset
}

/** A text field's value: its text and selection. */
class FieldValue(@JvmField val text: String, @JvmField val selection: TextRange?)

class FieldSnapshot(@JvmField val value: FieldValue)

/** Where the field's new values are sent: they become its value. */
class FieldValueSink(private val model: TextFieldModel) {
    fun send(value: FieldValue) {
        model.value = value
    }
}

/** A text field's state: its value, offset translator and the selection waiting to apply. */
class TextFieldModel(@JvmField var value: FieldValue, @JvmField val translator: OffsetTranslator) {
    @JvmField val valueSink = FieldValueSink(this)
    @JvmField var pendingSelection: TextRange? = null

    fun snapshot(): FieldSnapshot = FieldSnapshot(value)

    companion object {
        @JvmStatic
        fun withSelection(value: FieldValue, selection: TextRange): FieldValue = FieldValue(value.text, selection)
    }
}

/** The text service a lookup runs on, in its context. */
open class TextService(@JvmField val context: kotlin.coroutines.CoroutineContext)

/** A lookup of a range in a text. */
class SelectionLookup(@JvmField val range: TextRange, extra: Any?, @JvmField val service: TextService, @JvmField val text: String)

/** Runs a lookup: no text classifier runs here, so the range found is the one looked up. */
class ServiceTask(service: TextService, private val lookup: SelectionLookup, completion: Any?, kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> TextRange? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): TextRange? = lookup.range
}

/** A text input session's parts: the field's state, configuration and host. */
interface TextInputState {
    fun isFocused(): Boolean
}

class TextInputConfig(private val current: Any?, @JvmField val options: Any?) {
    fun value(): Any? = current
}

interface TextInputHost

/** Starts and stops the input sessions of text fields: which states have one. */
object TextInputSessions {
    private val active = java.util.Collections.newSetFromMap(java.util.WeakHashMap<TextInputState, Boolean>())

    @JvmStatic
    fun start(host: TextInputHost, state: TextInputState, value: Any?, translator: OffsetTranslator, options: Any?) {
        active.add(state)
    }

    @JvmStatic
    fun stop(state: TextInputState) {
        active.remove(state)
    }

    @JvmStatic
    fun isActive(state: TextInputState): Boolean = state in active
}
