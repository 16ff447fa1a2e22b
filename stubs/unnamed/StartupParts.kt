/*
 * Stand-ins for androidx.startup as MultiHolder's component initialization (kind 0) uses it:
 * Initializer and StartupException.
 */
package unnamed

import android.content.Context

/** Stand-in for androidx.startup.Initializer. */
interface ComponentInitializer {
    fun create(context: Context): Any?
    fun dependencies(): List<Any?>
}

/** Stand-in for androidx.startup.StartupException. */
class InitializationFailure(cause: Throwable) : RuntimeException(cause)
