/*
 * A failed call to a remote server: its kind, whether it happened before any text reached the
 * caller, and the delay in milliseconds that the server asked for, if any.
 */
package unnamed

import java.io.IOException

class RemoteCallException(
    @JvmField val kind: ErrorKind,
    @JvmField val beforeOutput: Boolean,
    @JvmField val retryAfter: Long?,
    message: String?,
) : IOException(message) {
    /** A connection or read failure: the server is counted as unavailable. */
    constructor(message: String?, beforeOutput: Boolean) :
        this(ErrorKind.INDISPONIBLE, beforeOutput, null, message)
}
