/*
 * Stand-ins for Jetpack Compose's pointer-input internals that EventDispatcher uses: the pointer
 * event and its changes, the dispatch passes, the listener it is given (its scroll target is
 * VelocityTarget), its tagged holder, the compiled block it runs while running, and a gesture's
 * timed wait with its scope. The block and the wait do nothing.
 */
package unnamed

/** PointerEvent: its type (6 is a scroll) and its changes. */
class InputEvent(@JvmField val type: Int, @JvmField val changes: List<InputChange>)

/** PointerInputChange: consumed or not. */
class InputChange {
    private var consumed = false

    /** A scroll change's delta (two packed floats), and the time of the change. */
    @JvmField var scrollDelta = 0L
    @JvmField var uptimeMillis = 0L

    fun isConsumed(): Boolean = consumed

    fun consume() {
        consumed = true
    }
}

/** PointerEventPass. */
enum class DispatchPass { Initial, Main }

/** The listener that a dispatcher is given. */
interface DispatchListener

/** The dispatcher's holder, made by its tag. */
class TaggedHolder(tag: Byte)

/** The block a dispatcher runs while running, with its event source: nothing to do. */
class TaskBlock(dispatcher: EventDispatcher, source: EventChannel?, completion: CoroutineContinuation?, kind: Byte) :
    BinaryFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** The pointer scope that a gesture's timed wait runs in. */
class PointerScope

/** A gesture's wait for pointer events with a time limit (ResumeContinuation is its frame): completes at once. */
object PointerTimeouts {
    @JvmStatic
    fun awaitWithTimeout(scope: PointerScope?, timeoutMillis: Long, continuation: Any?): Any? = Unit
}
