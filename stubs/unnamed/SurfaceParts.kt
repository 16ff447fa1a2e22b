/*
 * Stand-ins for the Compose parts that ComposeSurfaces (the text context menu: its container and
 * its items) builds on: colour tokens, shapes and clip, background, padding, size and scroll
 * modifiers, the column and row policies, the item's label style, its click, and the restart
 * lambdas. Value holders: the renderer neither measures nor draws; a row policy shows the item as a
 * row, its label as a text and its click as the item's.
 */
package unnamed

class ColorToken
object ColorTokens {
    @JvmField val DEFAULT = ColorToken()
}

/** A node's policy that lays its children out in a row. */
interface RowPolicy

class Alignment
class SurfaceState : RowPolicy
class BoxMeasurePolicy : MeasurePolicy()
class ShadowSpec(@JvmField val space: Float, @JvmField val alignment: Any?)
class Painter
class ClipModifier(@JvmField val shape: Shape, @JvmField val clip: Boolean) : Modifier
class LabelConfig(@JvmField val weight: Float, @JvmField val fill: Boolean) : Modifier

/** TextStyle as the item's label builds it. */
class TextStyleSpec(@JvmField val color: Long, size: Any?, weight: Any?, lineHeight: Any?, flags: Any?, spacing: Any?, defaults: Int)

/** The content of the menu's container, with its column scope. */
interface Content : Reporter

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = ModifierCompanion.INSTANCE
}

object Tokens {
    @JvmField val Default = ContentScope.INSTANCE
}

object NodeTokens {
    @JvmField val COMPANION = Any()
}

object RememberMarkers {
    @JvmField val EMPTY: Any = SlotSentinel.EMPTY
}

object SurfaceDefaults {
    @JvmField val ALIGNMENT = Alignment()
    @JvmField val VERTICAL_PADDING = 8f
    @JvmField val HORIZONTAL_PADDING = 12f
    @JvmField val ICON_PADDING = 4f
    @JvmField val LABEL_SIZE: Any? = null
    @JvmField val LABEL_WEIGHT: Any? = null
    @JvmField val LABEL_HEIGHT: Any? = null
    @JvmField val LABEL_FLAGS: Any? = null
    @JvmField val LABEL_SPACING: Any? = null
}

object Shapes {
    @JvmStatic
    fun roundedCorner(radius: Float): Shape = Shape()
}

/** Floats as Compose compares them (NaN equals NaN). */
object FloatUtils {
    @JvmStatic
    fun compare(first: Float, second: Float): Int = first.compareTo(second)

    @JvmStatic
    fun floatEquals(first: Float, second: Float): Boolean = first.compareTo(second) == 0
}

object ColumnLayouts {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, composer: Composer, changed: Int): MeasurePolicy = MeasurePolicy()
}

object LayoutBuilders {
    @JvmField val TOP = Any()

    /** Modifier.clickable: the item's click, which the views give the row. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: ContentSlot, defaults: Int): Modifier =
        ClickModifier(modifier, enabled, onClick)

    /** A node's view: the one it was given, as nothing attaches it to a host. */
    @JvmStatic
    fun findView(node: RelativeAnchorNode): android.view.View? = node.view
}

/** A clickable modifier: its row shows as clickable and runs onClick while enabled. */
class ClickModifier(@JvmField val outer: UiModifier, @JvmField val enabled: Boolean, @JvmField val onClick: ContentSlot) : Modifier

object PaddingModifiers {
    @JvmStatic
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier

    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): Modifier = modifier

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier
}

object Surfaces {
    /** Row's measure policy. */
    @JvmStatic
    fun resolve(arrangement: ShadowSpec, alignment: Alignment, composer: Composer, changed: Int): SurfaceState = SurfaceState()
}

object ComposeSupport {
    /** The IntOffset converter. */
    @JvmField val OFFSET_CONVERTER: ValueConverter = PackedOffsetConverter

    @JvmStatic
    fun background(modifier: UiModifier, color: Long, painter: Painter?): Modifier = modifier as? Modifier ?: EmptyModifier.INSTANCE

    @JvmStatic
    fun composableLambda(key: Int, body: Any?, composer: Composer): Content = ButtonKt.rememberComposableLambda(key, body, composer)
}

/** The item's onClick: runs the item's action while it is enabled. */
class ShapeHolder(@JvmField val kind: Byte, @JvmField val action: ContentSlot, @JvmField val enabled: Boolean) : ContentSlot {
    override fun run(): Any? = if (enabled) action.run() else kotlin.Unit
}

class ContainerLambda(vararg args: Any?) : RestartArgs(args)
class RecomposeBlockLambda(vararg args: Any?) : RestartArgs(args)
class TextTileRecompose(vararg args: Any?) : RestartArgs(args)
