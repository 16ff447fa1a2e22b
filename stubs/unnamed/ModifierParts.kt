/*
 * Stand-ins for the Compose UI modifier elements and modifier helpers that ComposeUtils appends or
 * calls: the chain that UiModifier.then builds, the layout-id node, background, border, size and
 * thumb elements, the node, pointer and hover callback elements, semantics, clickable, toggleable,
 * indication and materialize. The view-based renderer neither measures, draws nor handles
 * gestures, so each element only keeps what it was given and each helper returns its modifier.
 */
package unnamed

import android.os.Bundle

/** CombinedModifier: outer followed by inner. */
class CombinedModifier(@JvmField val outer: UiModifier, @JvmField val inner: UiModifier) : Modifier

/** LayoutIdModifier's node: the layout id that the element gives it. */
class LayoutIdNode : ModifierEntry() {
    @JvmField var layoutId: String? = null
}

/** BackgroundElement(color, brush, shape, ...). */
class BackgroundElement(@JvmField val color: Long, @JvmField val brush: Any?, @JvmField val shape: Any?, defaults: Int) : UiModifier

/** BorderModifierNodeElement(width, brush, shape). */
class BorderElement(@JvmField val width: Float, @JvmField val brush: SolidBrush, @JvmField val shape: ContentColor) : UiModifier

/** SizeElement(minWidth, minHeight, maxWidth, maxHeight, enforceIncoming). */
class SizeElement(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, enforceIncoming: Boolean) : UiModifier

/** The switch thumb's element: its interactions, checked state and animated offset. */
class ThumbElement(@JvmField val interactions: MutableHolder, @JvmField val checked: Boolean, offset: Any?) : UiModifier

/** The elements that wrap one callback: on node placed, pointer input and hover. */
class NodeCallbackElement(@JvmField val callback: Callback) : UiModifier
class PointerCallbackElement(@JvmField val callback: Callback) : UiModifier
class HoverCallbackElement(@JvmField val callback: Callback) : UiModifier

/** Modifier.semantics(mergeDescendants, properties). */
object Semantics {
    @JvmStatic
    fun apply(modifier: UiModifier, mergeDescendants: Boolean, properties: Callback): UiModifier = modifier
}

/** Modifier.indication(interactionSource, indication). */
object IndicationModifier {
    @JvmStatic
    fun indication(modifier: UiModifier, interactions: MutableHolder, indication: Any?): UiModifier = modifier
}

/** Composer.materializeModifier: the modifier as given. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: UiModifier): UiModifier = modifier
}

/** clickable, toggleable and androidx.core's bundleOf. */
object UiHelpers {
    @JvmStatic
    fun clickable(modifier: UiModifier, interactions: MutableHolder, indication: Any?, enabled: Boolean, onClick: ContentSlot, defaults: Int): UiModifier =
        modifier

    @JvmStatic
    fun toggleable(value: Boolean, interactions: MutableHolder, enabled: Boolean, role: RoleValue, onValueChange: Callback): UiModifier =
        ModifierRoot.INSTANCE

    /** A Bundle of the pairs, for the value types that the app gives it. */
    @JvmStatic
    fun bundleOf(pairs: Array<kotlin.Pair<String, Any?>>): Bundle {
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            when (value) {
                null -> bundle.putString(key, null)
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Bundle -> bundle.putBundle(key, value)
                else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
            }
        }
        return bundle
    }
}
