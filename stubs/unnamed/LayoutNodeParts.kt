/*
 * Stand-ins for Compose UI's layout and modifier-node internals that the app's layout files
 * extend and call: Modifier.Node under the name ModifierNodeBase (on the renderer's ModifierEntry;
 * LayoutPass, NodeBase and unnamed.node.Modifier are its other names), the node interfaces, measure scopes, measurables and
 * placeables, packed constraints, parent data, node elements and the draw node's parts. The
 * renderer shows views and never measures, places or draws through these: a measure gives the
 * sizes asked for, a placement keeps what it is given and drawing does nothing.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Constraints packed in a Long, 16 bits each from the top: min width, max width, min height and
 * max height, 0xFFFF standing for no bound (Int.MAX_VALUE).
 */
object ConstraintsFactory {
    private const val UNBOUNDED = 0xFFFF

    private fun field(value: Int): Long = (if (value == Int.MAX_VALUE) UNBOUNDED else value.coerceIn(0, UNBOUNDED - 1)).toLong()

    @JvmStatic
    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (field(minWidth) shl 48) or (field(maxWidth) shl 32) or (field(minHeight) shl 16) or field(maxHeight)

    @JvmStatic
    fun of(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long = create(minWidth, maxWidth, minHeight, maxHeight)

    @JvmStatic
    fun read(constraints: Long, shift: Int): Int {
        val value = ((constraints ushr shift) and 0xFFFF).toInt()
        return if (value == UNBOUNDED) Int.MAX_VALUE else value
    }
}

/** Constraints' bounds. */
object ConstraintUtils {
    @JvmStatic fun minWidth(constraints: Long): Int = ConstraintsFactory.read(constraints, 48)
    @JvmStatic fun maxWidth(constraints: Long): Int = ConstraintsFactory.read(constraints, 32)
    @JvmStatic fun minHeight(constraints: Long): Int = ConstraintsFactory.read(constraints, 16)
    @JvmStatic fun maxHeight(constraints: Long): Int = ConstraintsFactory.read(constraints, 0)
    @JvmStatic fun hasBoundedWidth(constraints: Long): Boolean = maxWidth(constraints) != Int.MAX_VALUE
    @JvmStatic fun hasBoundedHeight(constraints: Long): Boolean = maxHeight(constraints) != Int.MAX_VALUE
}

/** The same bounds under the name FlexMeasureNode gives them. */
object ConstraintMath {
    @JvmStatic fun minWidth(constraints: Long): Int = ConstraintUtils.minWidth(constraints)
    @JvmStatic fun maxWidth(constraints: Long): Int = ConstraintUtils.maxWidth(constraints)
    @JvmStatic fun minHeight(constraints: Long): Int = ConstraintUtils.minHeight(constraints)
    @JvmStatic fun maxHeight(constraints: Long): Int = ConstraintUtils.maxHeight(constraints)
}

/** Constraints(...) with its defaults mask, and a size (width high, height low) kept within constraints. */
object UnscopedAnimation {
    @JvmStatic
    fun constraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long =
        ConstraintsFactory.create(
            if (defaults and 1 != 0) 0 else minWidth,
            if (defaults and 2 != 0) Int.MAX_VALUE else maxWidth,
            if (defaults and 4 != 0) 0 else minHeight,
            if (defaults and 8 != 0) Int.MAX_VALUE else maxHeight,
        )

    @JvmStatic
    fun constrain(constraints: Long, size: Long): Long {
        val width = (size shr 32).toInt().coerceIn(ConstraintUtils.minWidth(constraints), ConstraintUtils.maxWidth(constraints))
        val height = size.toInt().coerceIn(ConstraintUtils.minHeight(constraints), ConstraintUtils.maxHeight(constraints))
        return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    }
}

/** The direction a fraction fills, and a layout's axis. */
enum class FillDirection { Vertical, Horizontal, Both }
enum class LayoutAxis { Vertical, Horizontal }

/** A measured child: its size. */
open class Placeable(@JvmField val width: Int, @JvmField val height: Int)
class MeasuredChild(width: Int, height: Int) : Placeable(width, height)
class Measured(width: Int, height: Int) : Placeable(width, height)

/** A laid-out node: its size and its placement block. */
open class MeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val placement: Any?)
class MeasuredLayout(width: Int, height: Int, placement: Any?) : MeasureResult(width, height, placement)
class MeasurementResult(width: Int, height: Int, placement: Any?) : MeasureResult(width, height, placement)

/** The measure scopes: layout(width, height, alignment lines, placement). */
interface MeasureScope {
    fun layout(width: Int, height: Int, alignmentLines: Any?, placement: Any?): MeasureResult =
        MeasureResult(width, height, placement)

    fun isLookingAhead(): Boolean = false
}

interface MeasuringScope {
    fun layout(width: Int, height: Int, alignmentLines: Any?, placement: Any?): MeasuredLayout =
        MeasuredLayout(width, height, placement)
}

/** A child to measure: it takes the smallest size its constraints allow. */
interface Measurable {
    fun measure(constraints: Long): Placeable =
        Placeable(ConstraintUtils.minWidth(constraints), ConstraintUtils.minHeight(constraints))
}

interface ChildMeasurer {
    fun measure(constraints: Long): MeasuredChild =
        MeasuredChild(ConstraintUtils.minWidth(constraints), ConstraintUtils.minHeight(constraints))
}

interface ConstraintsScope {
    fun measure(constraints: Long): Measured =
        Measured(ConstraintUtils.minWidth(constraints), ConstraintUtils.minHeight(constraints))
}

interface MeasurableChild : ChildMeasurer

interface IntrinsicScope

/** No alignment lines. */
object Alignments {
    @JvmField val DEFAULT: Map<Any?, Int> = emptyMap()
}

object LayoutStrategy {
    @JvmField val DEFAULT: Map<Any?, Int> = emptyMap()
}

/** The placement blocks: what they would place, and where. */
class PlaceAction(@JvmField val placeable: Placeable, @JvmField val kind: Byte)
class FlexPlacement(@JvmField val node: Any?, @JvmField val width: Int, @JvmField val child: Placeable, @JvmField val height: Int, @JvmField val scope: MeasuringScope)
class ModifierChildClamp(
    @JvmField val node: Any?,
    @JvmField val base: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val scope: MeasureScope,
    @JvmField val child: Placeable,
)

/** A layout's parent data. */
class ParentData

/** The node interfaces. */
interface SemanticsModifier
interface PointerInputModifier

interface ParentDataNode {
    fun createState(value: Any?): Any?
}

interface MeasuringNode {
    fun measure(scope: MeasuringScope, measurable: ChildMeasurer, constraints: Long): MeasuredLayout
}

interface ModifierNode {
    fun onAttach(host: LayoutHost) {}
    fun onDetach() {}
}

interface LayoutModifier {
    fun measure(scope: MeasuringScope, measurable: MeasurableChild, constraints: Long): MeasurementResult
    fun intrinsicMaxWidth(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int
    fun intrinsicMaxHeight(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int
    fun intrinsicMinWidth(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int
    fun intrinsicMinHeight(scope: IntrinsicScope, measurable: MeasurableChild, size: Int): Int
}

interface DrawModifier {
    fun draw(scope: DrawingScope)
    fun isTransparent(): Boolean
}

interface FocusModifier {
    fun onDetachSelection()
    fun onFocusSelection()
    fun onReleaseSelection()
}

interface LayoutAwareModifier {
    fun onGlobalPosition(offset: Offset)
}

class DrawingScope

/** Modifier.Node as the scroll and input nodes extend it: its coroutine scope, reset and detach. */
open class ModifierNodeBase : ModifierEntry() {
    private val nodeScope: CoroutineScope by lazy { MainScope() }

    open fun getScope(): CoroutineScope = nodeScope

    open fun onReset() {}

    open fun onDetach() {}

    open fun measure(scope: MeasureScope, constraintsScope: ConstraintsScope, constraints: Long): MeasureResult {
        val measured = constraintsScope.measure(constraints)
        return scope.layout(measured.width, measured.height, emptyMap<Any?, Int>(), null)
    }
}

/** ModifierNodeElement: makes its node and updates it. */
abstract class ModifierElementBase {
    abstract fun create(): ModifierNode
    abstract fun update(node: ModifierNode)
}

/** The parts a draw node's draw receives (NodeBase.draw); nothing is drawn. */
class DrawContext
class CanvasHolder
class GraphicsLayer
class Measurer
class NodeConstraints

object DrawHelpers {
    @JvmStatic
    fun drawLayer(graphicsLayer: GraphicsLayer, measurer: Measurer) {}
}

/** The node that anchors a popup to two sources; its anchors are kept, not computed. */
class RelativeAnchorNode(
    @JvmField var startSource: Lifecycle,
    @JvmField var endSource: Lifecycle,
    @JvmField var layoutKey: CoroutineKeys,
) : ModifierNode {
    @JvmField var oldX = Float.NaN
    @JvmField var oldY = Float.NaN
    @JvmField var oldZ = Float.NaN
    @JvmField var oldSize = 0L
    @JvmField var oldValid = true
    @JvmField var oldVisible = true
    @JvmField var view: View? = null
    @JvmField var direction: LayoutDirectionHolder? = null
    @JvmField var attachedLayout: Any? = null
    @JvmField var anchorsValid = false

    fun resetAnchors() {
        anchorsValid = false
    }

    fun updateAnchors() {
        anchorsValid = true
    }
}

/** A semantics key. */
class Key(@JvmField val name: String)

object MagnifierUtils {
    @JvmField val MAGNIFIER_POSITION_KEY = Key("MagnifierPositionInRoot")
}

/** A node's owner as a node reads it: its layout direction. */
class NodeOwnerInfo(@JvmField val direction: LayoutDirectionHolder?)

/** A reference cell (kotlin's Ref.ObjectRef). */
class ObjectBox {
    @JvmField var value: Any? = null
}

/** Throws IllegalArgumentException. */
object ErrorReporter {
    @JvmStatic
    fun illegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}
