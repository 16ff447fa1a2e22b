/*
 * Stand-ins for Material 3's theme values as ComposeUtils' buttons and switch read them: the
 * colour scheme and its theme holder, button and switch colours, shapes and paddings, the
 * composition locals of theme, colour, content colour, elevation, view, ripple and dispatcher,
 * the alignments and box measure policies, and the colour helpers. Every theme token gives black;
 * alpha is applied to the packed sRGB colour as Compose packs it.
 */
package unnamed

import kotlin.math.roundToLong

private const val BLACK = -72057594037927936L

/** ColorScheme, with the colours that the buttons and the switch cache on it. */
class ColorScheme() {
    /** lightColorScheme/darkColorScheme's colours: value holders. */
    constructor(vararg colors: Long) : this()

    @JvmField var background: Long = BLACK
    @JvmField var defaultButtonColors: ButtonColors? = null
    @JvmField var outlinedButtonColors: ButtonColors? = null
    @JvmField var textButtonColors: ButtonColors? = null
    @JvmField var toggleColors: ToggleColors? = null
    @JvmField var textColor: Long = BLACK
    @JvmField var primary: Long = BLACK
    @JvmField var cache: ButtonColors? = null
}

/** The theme value that LOCAL_THEME gives: its colour scheme. */
class TokenHolder(@JvmField val colorScheme: ColorScheme)

/** ButtonColors. */
class ButtonColors(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val disabledContainerColor: Long,
    @JvmField val disabledContentColor: Long,
) {
    @JvmField var labelColor = contentColor
    @JvmField var selectedContainerColor = containerColor
    @JvmField var selectedLabelColor = contentColor
    @JvmField var iconColor = contentColor
    @JvmField var disabledLabelColor = disabledContentColor

    /** A segmented button's colours. */
    constructor(container: Long, label: Long, selectedContainer: Long, selectedLabel: Long, icon: Long, disabledContainer: Long, disabledLabel: Long) :
        this(container, label, disabledContainer, disabledLabel) {
        selectedContainerColor = selectedContainer
        selectedLabelColor = selectedLabel
        iconColor = icon
    }
}

/** SwitchColors, without the two border colours of a checked switch. */
class ToggleColors(
    @JvmField val checkedThumb: Long,
    @JvmField val checkedTrack: Long,
    @JvmField val checkedIcon: Long,
    @JvmField val uncheckedThumb: Long,
    @JvmField val uncheckedTrack: Long,
    @JvmField val uncheckedBorder: Long,
    @JvmField val uncheckedIcon: Long,
    @JvmField val disabledCheckedThumb: Long,
    @JvmField val disabledCheckedTrack: Long,
    @JvmField val disabledCheckedIcon: Long,
    @JvmField val disabledUncheckedThumb: Long,
    @JvmField val disabledUncheckedTrack: Long,
    @JvmField val disabledUncheckedBorder: Long,
    @JvmField val disabledUncheckedIcon: Long,
)

/** Shape. */
open class ContentColor

/** RectangleShape. */
object BasicShapes {
    @JvmField val RECTANGLE = ContentColor()
    @JvmField val DEFAULT = RECTANGLE
}

/** The shape of a shape token. */
object ShapeTokens {
    @JvmStatic
    fun fromToken(token: Int, composer: Composer): ContentColor = ContentColor()
}

/** PaddingValues of a button's content. */
class ContentShape

/** ButtonDefaults' ContentPadding and TextButtonContentPadding. */
object ShapeDefaults {
    @JvmField val STANDARD = ContentShape()
    @JvmField val COMPACT = ContentShape()
}

/** ButtonElevation. */
class ShapeSpec

/** SolidColor. */
class SolidBrush(@JvmField val color: Long)

/** BorderStroke(width, brush). */
class BorderSpec(@JvmField val width: Float, @JvmField val brush: SolidBrush) : UiModifier {
    /** Modifier.border(width, brush, shape): a value holder. */
    constructor(width: Float, brush: BrushSpec, shape: Any?) : this(width, SolidBrush(0L))
}

/** The colour that LOCAL_COLOR gives. */
class ColorHolder(@JvmField val color: Long)

/** Color, as LOCAL_CONTENT_COLOR gives it; withAlpha is Color.copy(alpha). */
class Fractions(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long {
            val argb = (color ushr 32) and 0xffffffL
            val a = (alpha.coerceIn(0f, 1f) * 255f).roundToLong()
            return ((a shl 24) or argb) shl 32
        }
    }
}

/** Colours of theme tokens. */
object ColorUtils {
    @JvmStatic
    fun fromToken(scheme: ColorScheme, token: Int): Long = BLACK

    /** Color's equals: the packed values are the same. */
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = color

    @JvmStatic
    fun currentTokenColor(token: Int, composer: Composer): Long =
        fromToken((composer.consume(ThemeLocals.LOCAL_THEME) as TokenHolder).colorScheme, token)
}

/** compositeOver, spring() and Modifier.align. */
object Graphics {
    @JvmStatic
    fun compositeOver(color: Long, background: Long): Long = color

    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: IntOffsetValue, defaults: Int): SpringParams = SpringParams()

    @JvmStatic
    fun align(modifier: UiModifier, alignment: Any?): UiModifier = modifier
}

/** The composition locals that ComposeUtils reads or provides. */
object ThemeLocals {
    @JvmField val LOCAL_THEME = LocalKey { TokenHolder(ColorScheme()) }
}

object ColorLocals {
    @JvmField val LOCAL_COLOR = LocalKey { ColorHolder(BLACK) }
}

object ContentColorLocals {
    @JvmField val LOCAL_CONTENT_COLOR = LocalKey { Fractions(BLACK) }
}

object ElevationLocals {
    @JvmField val LOCAL_ELEVATION = LocalKey { ElevationValue(0f) }
}

object ViewLocals {
    @JvmField val LOCAL_VIEW = LocalKey { null }
}

object DispatcherLocals {
    @JvmField val LOCAL_DISPATCHER = LocalKey { null }
}

/** LocalUseFallbackRippleImplementation-style local and ripple(). */
object RippleLocals {
    @JvmField val LOCAL_RIPPLE = LocalKey { false }

    @JvmStatic
    fun ripple(color: Any?, defaults: Int): Any = IndicationDefaults.DEFAULT
}

/** Indication. */
class IndicationSpec

object IndicationDefaults {
    @JvmField val DEFAULT = IndicationSpec()
}

/** Role. */
class RoleValue(@JvmField val value: Int)

/** Alignment. */
class AlignmentValue

/** The alignments of the scrim, stepper, track and thumb, and structural equality for states. */
object LayoutConstants {
    @JvmField val OVERLAY_ALIGNMENT = AlignmentValue()
    @JvmField val STEPPER_ALIGNMENT = AlignmentValue()
    @JvmField val TRACK_ALIGNMENT = AlignmentValue()
    @JvmField val THUMB_ALIGNMENT = AlignmentValue()
    @JvmField val THUMB_BOX_ALIGNMENT = AlignmentValue()
    @JvmField val STATE_POLICY = EqualityPolicy { proposed, current -> proposed == current }
}

/** MeasurePolicy. */
class LayoutPolicy

/** Box's measure policy. */
object BoxLayouts {
    @JvmStatic
    fun measurePolicy(alignment: AlignmentValue, propagateMinConstraints: Boolean): LayoutPolicy = LayoutPolicy()

    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): BoxMeasurePolicy = BoxMeasurePolicy()
}

/** Density as an abstract slot computation takes it. */
class DensityHolder
