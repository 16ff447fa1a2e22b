/*
 * Stand-ins for the compiled Compose lambdas, restart lambdas and animation values that
 * ComposeUtils builds: content bodies, property and converter lambdas, the restarters that a
 * restart scope keeps, AnimatedVisibility and its enter transition, the interaction source and
 * list, Animatable as compiled code constructs it, the scope owner and the nested node helpers
 * (CompositionLocalProvider, the stepper box). The renderer runs every body and never skips, so a
 * restarter only keeps its arguments; a surface, a button's content, a section and a visible
 * AnimatedVisibility run their content; nothing is animated, drawn or measured.
 */
package unnamed

import android.view.View

/** A compiled composable lambda of (composer, changed); runs nothing unless it has content. */
open class LambdaBody : ComposableContent {
    override fun f(composer: Any?, changed: Any?): Any? = kotlin.Unit
}

/** Runs content, a composable lambda, if there is one. */
internal fun runContent(content: Any?, composer: Any?) {
    if (content != null) {
        Composer.invokeContent(content, ListScope.INSTANCE, composer as Composer, 0)
    }
}

/** The grab-bag lambda classes that ComposeUtils builds by kind and only hands on. */
class ComposeLambdas(@JvmField val kind: Byte) : LambdaBody()
class TaggedFunction(@JvmField val kind: Byte)
class VectorLambdas(@JvmField val kind: Byte)
class ScalarLambdas(@JvmField val kind: Byte)
class MergePolicies(@JvmField val kind: Byte)
class ClassNamePolicies(@JvmField val kind: Byte)

/** Semantics properties, draw and state lambdas: called with nothing here. */
class SemanticsLambdas(@JvmField val kind: Byte) : Callback {
    override fun onText(text: String) {}
}

class DrawLambdas(@JvmField val kind: Byte, @JvmField val color: Long) : Callback {
    override fun onText(text: String) {}
}

class StepperLambdas(@JvmField val state: StepperState, @JvmField val kind: Byte) : Callback {
    override fun onText(text: String) {}
}

class DisposableLambdas(@JvmField val dispatcher: ViewActionDispatcher, @JvmField val kind: Byte) : Callback {
    override fun onText(text: String) {}
}

class OffsetLambdas(@JvmField val offsetOf: Callback, @JvmField val kind: Byte)

class ObserverLambdas(@JvmField val provider: SavedStateHandlesProvider, @JvmField val kind: Byte)

/** The section's selection callback, which writes the selection state. */
class SectionLambdas(@JvmField val value: MutableValue, @JvmField val kind: Byte) : ContentSlot {
    override fun run(): Any? = kotlin.Unit
}

/** TwoWayConverter from its two lambdas; the value at rest has a zero one-dimensional vector. */
class ConverterPair(@JvmField val toVector: Any, @JvmField val fromVector: Any) : ValueConverter {
    override fun toVector(value: Any?): AnimVector = Vector1D(0f)

    override fun fromVector(vector: AnimVector): Any? = null
}

/** A semantics property key: its name, whether it is for accessibility, and its merge policy. */
class PropertyKey(@JvmField val name: String, @JvmField val isAccessible: Boolean, @JvmField val mergePolicy: Any?)

/** kotlinx's internal Symbol. */
class NamedSymbol(@JvmField val symbol: String, kind: Byte) {
    override fun toString(): String = "<$symbol>"
}

/** An object that the file only creates. */
class SharedState

/** A button's content: the content given, in the content colour and padding. */
class ContentLambdas(@JvmField val content: Any?) : LambdaBody() {
    constructor(color: Long, padding: ContentShape, content: Reporter?) : this(content as Any?)

    /** The stepper's restarter. */
    constructor(state: StepperState, modifier: UiModifier, color: Long, changed: Int, kind: Byte) : this(null as Any?)

    override fun f(composer: Any?, changed: Any?): Any? {
        runContent(content, composer)
        return kotlin.Unit
    }
}

/** Surface(onClick, ...), the body of Material's buttons: a button node around its content. */
class TextFieldSurface(
    @JvmField val modifier: UiModifier,
    interactions: MutableHolder?,
    shape: ContentColor?,
    @JvmField val color: Long,
    tonalElevation: Float,
    border: BorderSpec?,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: ContentSlot?,
    shadowElevation: Float,
    @JvmField val content: ComposableBlock,
) : LambdaBody() {
    override fun f(composer: Any?, changed: Any?): Any? {
        Widgets.button(composer as Composer, onClick, enabled, modifier, content)
        return kotlin.Unit
    }
}

/** A selection area's content under the section's modifier. */
class SectionContent(modifier: UiModifier, @JvmField val value: MutableValue, @JvmField val content: ComposableBlock, kind: Byte) : LambdaBody() {
    override fun f(composer: Any?, changed: Any?): Any? {
        runContent(content, composer)
        return kotlin.Unit
    }
}

/** The labeled icon card, and the stepper's drawing: nothing to show in views. */
class LabeledIconContent(
    handle: PlatformHandle?,
    enabled: Boolean,
    label: String?,
    icon: android.graphics.drawable.Drawable?,
    text: String?,
    content: String?,
    onAction: Callback?,
) : LambdaBody()

class StepperContent(color: Long, modifier: UiModifier, kind: Byte) : LambdaBody()

/** The stepper's state. */
class StepperState

/** The restart lambdas that a restart scope keeps: the arguments of the call to run again. */
open class RestartArgs(@JvmField val args: Array<out Any?>)
class TextFieldContentRestarter(vararg args: Any?) : RestartArgs(args)
class CardContentRestarter(vararg args: Any?) : RestartArgs(args)
class DialogActionsRestarter(vararg args: Any?) : RestartArgs(args)
class HeaderRestarter(vararg args: Any?) : RestartArgs(args)
class LabeledIconRestarter(vararg args: Any?) : RestartArgs(args)
class PaddedSurfaceRestarter(vararg args: Any?) : RestartArgs(args)
class SwitchContentRestarter(vararg args: Any?) : RestartArgs(args)
class ToggleButtonRestarter(vararg args: Any?) : RestartArgs(args)

/** The owner of a restart scope (the composition), which runs the scope again. */
interface ScopeOwner {
    fun invalidate(scope: RestartScope, instance: Any?): Any?
}

/** MutableInteractionSource: no gestures, so it never emits. */
class MutableHolder

/** The list of current interactions. */
class InteractionList : ArrayList<Any?>()

/** An interaction that ends an earlier one (release, exit, unfocus). */
class EndInteraction : UserInteraction

/**
 * Animatable(initialValue, converter) as compiled code builds it (defaults mask last), and as
 * animateValueAsState builds it; its value is the state's, which snaps to each target.
 */
class AnimatedValue<T>(initialValue: Any?, converter: ValueConverter, threshold: Any?, defaults: Int) : AnimatedState {
    constructor(initialValue: Any?, converter: ConverterType, spec: VectorizedSpec?, threshold: Float?, label: String?, scope: kotlinx.coroutines.CoroutineScope) :
        this(initialValue, converter, threshold, 0)

    @JvmField val holder = AnimatableHolder(initialValue, converter, threshold)
    @JvmField val state: AnimState = holder.animation

    override fun getValue(): Any? = state.valueState.value
}

/** AnimatedVisibility: its content while visible. */
object Visibility {
    @JvmStatic
    fun animated(visible: Boolean, modifier: UiModifier?, enter: EnterSpec?, exit: Any?, label: String?, content: ComposableBlock, composer: Composer, changed: Int, defaults: Int) {
        if (visible) {
            runContent(content, composer)
        }
    }
}

/** fadeIn and EnterTransition. */
object Transitions {
    @JvmStatic
    fun fadeIn(spec: Any?, initialAlpha: Float, defaults: Int): EnterSpec = EnterSpec(null)
}

class EnterSpec(@JvmField val data: TransitionData?) {
    fun plus(other: EnterSpec): EnterSpec = other
}

class TransitionData(fade: Any?, @JvmField val slide: SlideSpec?, changeSize: Any?, scale: Any?, hold: Any?, effects: Any?, defaults: Int)

/** Slide(offset, spec). */
class SlideSpec(@JvmField val offset: OffsetLambdas, @JvmField val spec: SpringParams)

/** SpringSpec. */
class SpringParams

/** IntOffset. */
class IntOffsetValue(@JvmField val packed: Long)

/** The platform's handle (the view's context holder) that the labeled icon reads. */
class PlatformHandle

object PlatformLocals {
    @JvmStatic
    fun current(composer: Composer): PlatformHandle = PlatformHandle()
}

/** TextRange as a packed Long: start in the high 32 bits, end in the low. */
object TextRanges {
    @JvmStatic fun start(range: Long): Int = (range shr 32).toInt()
    @JvmStatic fun end(range: Long): Int = range.toInt()
    @JvmStatic fun length(range: Long): Int = end(range) - start(range)
}

/** TextRange(start, end) packed, and a remembered offset (the thumb's, here still). */
object Packing {
    @JvmStatic
    fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    @JvmStatic
    fun rememberOffset(kind: Int, composer: Composer): Any? = null
}

/** Float formatting for toString and Canvas(modifier): nothing is drawn. */
object DrawingUtils {
    @JvmStatic
    fun formatFloat(value: Float): String = value.toString()

    @JvmStatic
    fun canvas(composer: Composer, modifier: UiModifier) {}
}

/** The platform handler that a selection area builds on its View with its action; disposed with it. */
class ViewActionDispatcher(@JvmField val view: View?, @JvmField val extra: Any?, @JvmField val onAction: ContentSlot) {
    fun dispose() {}
}

/** CompositionLocalProvider and the stepper's box: the content, with the values provided. */
object ComposeNodes {
    /** The factory of a layout node. */
    @JvmField val Factory = NodeFactory("layout")

    @JvmStatic
    fun provideLocals(values: Array<LocalValue>, content: ComposableBlock, composer: Composer, changed: Int) {
        composer.provide(values, content, changed)
    }

    @JvmStatic
    fun provideLocal(value: LocalValue, content: ComposableBlock, composer: Composer, changed: Int) {
        composer.provide(arrayOf(value), content, changed)
    }

    @JvmStatic
    fun stepperBox(state: StepperState, alignment: AlignmentValue, content: ComposableBlock, composer: Composer, changed: Int) {
        runContent(content, composer)
    }

    /** The node that a modifier node is attached to: none in the stand-in tree. */
    @JvmStatic
    fun layoutNodeOf(node: RefreshingNode): TreeNode? = null

    /** Pops the last node of the stack, or null when there is none. */
    @JvmStatic
    fun pop(stack: NodeArray?): ModifierEntry? = stack?.pop()
}
