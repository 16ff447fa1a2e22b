/*
 * Stand-ins for the Compose parts that ContentLambda's kinds hold or call: slots and
 * AnimatedVisibility coordinates, a measured child and its placement, the context menu's state,
 * text and font-span values, segmented list items (shown as buttons), colour helpers (an
 * unspecified colour is Compose's 16L), vector icons (their paths are kept, nothing is drawn: the
 * views show no icons), the drag modifier's parts. Nothing measures, draws or drags here.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope

class VisibilityCoordinates

interface SlotContent

object Slots {
    /** The slot that AnimatedVisibility shows its content in: the coordinates themselves. */
    fun toSlot(coordinates: VisibilityCoordinates?): Any? = coordinates
}

/** A layout's scope (canMeasure, measureChild), and a draw scope with its draw context. */
interface LayoutScope {
    fun canMeasure(): Boolean

    fun measureChild(width: Int, height: Int, alignment: Any?, place: PlaceLambda): Any?

    fun getDrawContext(): MultiHolder
}

class ItemKey(@JvmField val key: Any?)

interface LayoutCache {
    fun get(key: Any?): Placeable
}

class PlaceLambda(@JvmField val placeable: Placeable, @JvmField val kind: Byte)

object Layouts {
    @JvmField val DEFAULT = Any()
}

class MenuScope

/** A context menu's items, filled by its content each pass; each item is a label and its action. */
class MenuState {
    @JvmField val items = ArrayList<Any?>()

    fun populate(colors: Any?, composer: Composer, changed: Int) {
        for (item in items) {
            if (item is Pair) Widgets.button(composer, item.first as String, Runnable { (item.second as ContentSlot).run() })
        }
    }
}

class TextStyleScope

class TextLayoutState

/** The text locals that LocalsValues holds: the text layout state a Text takes. */
class TextLocals {
    @JvmField var textLocal: TextLayoutState? = null
}

class FontWeightValue {
    companion object {
        @JvmField val EMPHASIS = FontWeightValue()
    }
}

object TextComponents {
    /** Material's Text, as TextKt.Text shows it. */
    @JvmStatic
    fun Text(
        text: String, modifier: Any?, color: Long, fontSize: Long, style: Any?, weight: FontWeightValue?, letterSpacing: Long,
        decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, textStyle: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = Widgets.text(composer, text, modifier)
}

class CreditsCount(@JvmField val count: Long)

enum class Variant {
    DEFAULT;

    companion object {
        @JvmField val VALUES: List<Variant> = entries.toList()
    }
}

/** A segmented item's label or icon content for one variant: its name. */
class VariantSlot(@JvmField val variant: Variant, @JvmField val kind: Byte) : LambdaBody() {
    override fun f(composer: Any?, changed: Any?): Any? {
        if (kind.toInt() == 0) Widgets.text(composer as Composer, variant.name)
        return Unit
    }
}

class ColorSpec

object ColorSpaces {
    @JvmField val UNSPECIFIED = ColorSpec()
}

object ColorFactory {
    /** Compose's Color(r, g, b, a, space): in the unspecified space it is Color.Unspecified (16L). */
    @JvmStatic
    fun create(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpec): Long =
        if (space === ColorSpaces.UNSPECIFIED) 16L else -72057594037927936L
}

object SchemeColors {
    @JvmStatic
    fun get(scheme: ColorScheme, token: Int): Long = ColorUtils.fromToken(scheme, token)
}

object CoroutineUtils {
    /** A segmented list item: a button showing its label, which runs onClick. */
    @JvmStatic
    fun item(
        scope: ListScope, selected: Boolean, onClick: ContentSlot, label: SlotContent?, icon: Any?, enabled: Boolean,
        trailing: SlotContent?, x: Boolean, colors: ButtonColors, composer: Composer, changed: Int,
    ) = Widgets.button(composer, onClick, true, null, label)
}

class ModelDetails(@JvmField val model: ModelEntry?)

/** Orders map entries by their key (an enum) for kind 16. */
class EntryComparator(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        ((a as Map.Entry<*, *>).key as Enum<*>).ordinal - ((b as Map.Entry<*, *>).key as Enum<*>).ordinal
}

/** A vector icon: its name and its paths (nothing is drawn); VectorIcon is its other name. */
open class ImageVector(@JvmField val name: String, @JvmField val paths: List<Any?>)

class VectorIcon(name: String, paths: List<Any?>) : ImageVector(name, paths)

object TextIcons {
    private val filled = ImageVector("Rounded.TextFields", emptyList())

    @JvmStatic
    fun filled(): ImageVector = filled
}

object Icons {
    private val icon = ImageVector("Rounded.Memory", emptyList())

    @JvmStatic
    fun get(): ImageVector = icon
}

object TraceSection {
    @JvmField var image: ImageVector? = null
}

object IconCache {
    @JvmField var graphicEq: ImageVector? = null
    @JvmField var speed: ImageVector? = null
    @JvmField var cached: VectorIcon? = null
}

open class SolidColor(@JvmField val color: Long)

class SolidFill(color: Long) : SolidColor(color)

/** ImageVector.Builder: the icon's name and the paths added to it. */
open class ImageVectorBuilder(
    @JvmField val name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long,
    blendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    @JvmField val paths = ArrayList<Any?>()

    open fun build(): ImageVector = ImageVector(name, paths)

    companion object {
        @JvmStatic
        fun addPathNodes(builder: ImageVectorBuilder, nodes: List<*>?, fill: SolidColor?) {
            builder.paths.add(nodes)
        }

        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>?, fill: SolidColor?) = addPathNodes(builder, nodes, fill)
    }
}

class VectorIconBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int,
    autoMirror: Boolean, defaults: Int,
) : ImageVectorBuilder(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, defaults) {
    override fun build(): VectorIcon = VectorIcon(name, paths)
}

/** A path command and its numbers. */
open class PathNode(@JvmField val command: String, @JvmField vararg val values: Float)

class HorizontalLine(x: Float) : PathNode("H", x)
class CurveNode(x1: Float, y1: Float, x2: Float, y2: Float) : PathNode("S", x1, y1, x2, y2)
class MoveToSegment(x: Float, y: Float) : PathNode("M", x, y)
class RelativeLineTo(dx: Float, dy: Float) : PathNode("l", dx, dy)
class ArcTo(rx: Float, ry: Float, angle: Float, large: Boolean, sweep: Boolean, x: Float, y: Float) :
    PathNode("A", rx, ry, angle, if (large) 1f else 0f, if (sweep) 1f else 0f, x, y)
class RelativeArcTo(rx: Float, ry: Float, angle: Float, large: Boolean, sweep: Boolean, dx: Float, dy: Float) :
    PathNode("a", rx, ry, angle, if (large) 1f else 0f, if (sweep) 1f else 0f, dx, dy)

object PathNodes {
    @JvmField val CLOSE = PathNode("Z")
}

/** PathBuilder: each call adds its command to the path's nodes (pathData and nodes are one list). */
class PathNodeBuilder(@JvmField val kind: Byte) {
    @JvmField val pathData = ArrayList<Any?>(32)
    @JvmField val nodes = pathData

    private fun add(command: String, vararg values: Float) = pathData.add(PathNode(command, *values))

    fun moveTo(x: Float, y: Float) = add("M", x, y)
    fun lineTo(x: Float, y: Float) = add("L", x, y)
    fun lineToRelative(dx: Float, dy: Float) = add("l", dx, dy)
    fun horizontalLineTo(x: Float) = add("H", x)
    fun horizontalLineToRelative(dx: Float) = add("h", dx)
    fun verticalLineTo(y: Float) = add("V", y)
    fun verticalLineToRelative(dy: Float) = add("v", dy)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add("C", x1, y1, x2, y2, x3, y3)
    fun curveToRelative(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add("c", x1, y1, x2, y2, x3, y3)
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = add("s", x1, y1, x2, y2)
    fun arcTo(a: Float, b: Float, dx: Float, dy: Float, large: Boolean) = add("a", a, b, dx, dy, if (large) 1f else 0f)
    fun close() = add("Z")
}

class Timing(@JvmField val durationMillis: Long)

/** An easing, as the animated value takes it in place of its converter (no dimension here). */
class BeatRange : ValueConverter {
    override fun toVector(value: Any?): AnimVector = Vector1D(0f)

    override fun fromVector(vector: AnimVector): Any? = null
}

/** The effect that animates towards a state's value (it snaps here). */
class AnimateEffect(@JvmField val state: ValueState, @JvmField val holder: AnimatableHolder, completion: Any?, @JvmField val kind: Byte) : SuspendBlock

interface SuspendBlock

class AnimationCallback(@JvmField val animation: Any?, @JvmField val kind: Byte) : ContentSlot {
    override fun run(): Any? = (animation as? ValueState)?.getValue()
}

class SpanRequest(@JvmField val weight: FontWeightValue?, @JvmField val style: FontStyle?, @JvmField val width: FontWidth?, @JvmField val slant: FontSlant?)

class FontStyle {
    companion object {
        @JvmField val DEFAULT = FontStyle()
    }
}

class FontWidth(@JvmField val value: Int)

class FontSlant(@JvmField val value: Int)

/** Resolves a font request; no font loads here, so it gives the default typeface. */
interface FontResolver {
    fun resolve(weight: FontWeightValue?, style: FontStyle, width: Int, slant: Int): SpanGroup
}

class SpanGroup(@JvmField val typeface: Typeface)

class FontCache(@JvmField val resolver: FontResolver) {
    @JvmField var pending: MultiHolder? = null
}

class FontSpan(@JvmField val typeface: Typeface, @JvmField val kind: Byte)

interface MutableValueState : ValueState

class DragKey

/** The drag key's effect: it clears the held pointer state when the key changes. */
class DragEffect(@JvmField val holder: MutableValueState, @JvmField val key: DragKey, @JvmField val kind: Byte) : Callback {
    override fun onText(text: String) {}
}

class DragHandler(
    @JvmField val scope: CoroutineScope, @JvmField val holder: MutableValueState, @JvmField val key: DragKey,
    @JvmField val state: MutableValueState,
) : PointerInputEventHandler {
    /** No pointer input reaches the stand-in's views, so there is no drag to handle. */
    override suspend fun PointerInputNode.invoke() {}
}

object PointerInputHelper {
    /** Modifier.pointerInput: no pointer input reaches the stand-in's views, so the modifier stays as it is. */
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier
}
