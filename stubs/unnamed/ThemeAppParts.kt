/*
 * Stand-ins for the Compose parts that ThemeComposables (the app's theme, background and section
 * cards) builds on: the context local, colour helpers and schemes, repeating animation specs, an
 * infinite transition's value, brushes, shapes, the box and column policies, font weights and the
 * restart lambdas. Value holders: nothing is drawn or animated.
 */
package unnamed

import android.content.Context

object AndroidLocals {
    /** LocalContext: the host view provides its context. */
    @JvmField val CONTEXT = LocalKey { throw IllegalStateException("no LocalContext") }
}

interface BrushSpec
class TextAppearance
class ComputableCacheEntry
class AngularBorderInputs
class DrawOptions(kind: Int, cache: Boolean)
class Spacing(@JvmField val space: Float, @JvmField val alignment: Any?)
class ColumnPolicy : MeasurePolicy()

/** An infinite transition's animated value. */
class InfiniteValue(initial: Float) {
    @JvmField val state = MutableValue(initial, null)
}

enum class RepeatBehavior { Restart, Reverse }

object UiFactories {
    /** Color(red, green, blue): opaque sRGB, packed as Compose packs it. */
    @JvmStatic
    fun rgb(red: Int, green: Int, blue: Int): Long = (0xff000000L or (red.toLong() shl 16) or (green.toLong() shl 8) or blue.toLong()) shl 32

    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing): AnimationSpec = AnimationSpec()

    @JvmStatic
    fun repeatable(spec: AnimationSpec, repeat: RepeatBehavior, defaults: Int): AngularBorderInputs = AngularBorderInputs()

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier
}

object RoundedShapes {
    @JvmStatic
    fun rounded(radius: Float): ShapeSpec = ShapeSpec()
}

object Columns {
    @JvmStatic
    fun policy(arrangement: Spacing, composer: Composer, changed: Int): ColumnPolicy = ColumnPolicy()
}

object BoxPolicies {
    @JvmStatic
    fun create(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy()
}

object ColorSchemes {
    @JvmField val DEFAULT = NodeFactory("layout")

    /** A colour scheme from a seed colour: a value holder. */
    @JvmStatic
    fun create(seed: Int): ColorScheme = ColorScheme()
}

class FontWeights {
    companion object {
        @JvmField val EMPHASIS = FontWeights()
    }
}

class RestartContentLambda(vararg args: Any?) : RestartArgs(args)
class RestartLabelLambda(vararg args: Any?) : RestartArgs(args)
class RestartModifierLambda(vararg args: Any?) : RestartArgs(args)
