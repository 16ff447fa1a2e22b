/*
 * The owner of the lock that ResumeTask kind 6 takes with two names. Nothing constructs that kind,
 * so the lock only records who holds it.
 */
package unnamed

class LockOwner {
    @JvmField
    val lock = NamedLock()

    class NamedLock {
        @Volatile
        var holder: kotlin.Pair<String, String>? = null

        fun acquire(first: String, second: String): Any? {
            holder = kotlin.Pair(first, second)
            return Unit
        }
    }
}
