/*
 * Stand-in for the compiled suspend frame of TextStreamFilter.consumeVelocity: it keeps the label,
 * the result and the saved available velocity, and resumes consumeVelocity.
 */
package unnamed

import kotlin.coroutines.Continuation

class ConsumeFrame(
    @JvmField val filter: TextStreamFilter,
    completion: Continuation<Any?>?,
) : SuspendFrame(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var saved = 0L

    override fun invokeStep(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return filter.consumeVelocity(0L, 0L, this)
    }
}
