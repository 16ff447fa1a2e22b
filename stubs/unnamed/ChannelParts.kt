/*
 * Adapters for kotlinx.coroutines' channel factory as ComposeUtils.createChannel copies it: a
 * buffered channel of a capacity, a channel with an overflow policy, and the default buffer size.
 * Each delegates to kotlinx's own Channel(capacity, onBufferOverflow).
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** BufferedChannel(capacity). */
open class ChannelBuffer private constructor(delegate: Channel<Any?>) : Channel<Any?> by delegate {
    constructor(capacity: Int) : this(Channel<Any?>(capacity))

    protected constructor(capacity: Int, policy: BufferOverflow) : this(Channel<Any?>(capacity, policy))
}

/** ConflatedBufferedChannel(capacity, onBufferOverflow). */
class OverflowChannel(capacity: Int, policy: BufferOverflow) : ChannelBuffer(capacity, policy)

/** Channel.CHANNEL_DEFAULT_CAPACITY, read from the same system property as kotlinx reads it. */
object ChannelDefaults {
    @JvmField val defaultBufferSize: Int = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64).coerceIn(1, Int.MAX_VALUE - 1)
}
