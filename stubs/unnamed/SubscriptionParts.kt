/*
 * Stand-ins for Compose runtime's snapshot-flow subscription managers that
 * PayloadHolder.runWithSubscriptions drives: one channel's manager, the many-channel manager it is
 * promoted to, and their entries. They record the channels and observe no reads.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

/** A subscription manager: the read observer for a channel, and the run's start and end. */
abstract class SubscriptionManager {
    open fun readObserverFor(channel: Channel<*>): ReadObserver = ReadObserver { }

    open fun begin(channel: Channel<*>) {}

    open fun end() {}
}

/** The manager of one channel. */
class SingleSubscriptionManager : SubscriptionManager() {
    @JvmField var channel: Channel<*>? = null
    @JvmField var dependencies: DependencySet? = null
    @JvmField var root: Any? = null

    fun dispose() {
        channel = null
    }
}

/** The manager of several channels. */
class MultiSubscriptionManager : SubscriptionManager() {
    @JvmField val entries = ArrayList<SubscriptionEntry>()

    fun activate() {}
}

/** One observed object and the channel it is reported to. */
class SubscriptionEntry(@JvmField val value: Any?, @JvmField val channel: Channel<*>)
