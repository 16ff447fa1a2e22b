/*
 * Stand-in for kotlin.Result's boxing, which Java cannot reach (Result's constructor and box-impl
 * are not callable from Java): a raw outcome, a value or a kotlin.Result.Failure, boxed as the
 * Result that a Kotlin caller of a Java suspend lambda unboxes.
 */
package unnamed

object ResultBoxes {
    /** Result.success keeps the raw outcome as the box's value, so a Failure stays a failure. */
    @JvmStatic
    fun box(outcome: Any?): Any = Result.success(outcome)
}
