/*
 * Stand-ins for the Compose and androidx values that MultiHolder's other kinds keep in their
 * slots and only hold or pass on: a listener registry (kind 7), an event host (kind 10), a
 * configuration source with its buffer and bound action (kind 12), a versioned value (kind 18).
 */
package unnamed

/** Stand-in for a registry of listener lists by name. */
class ListenerMap {
    private val lists = HashMap<String, Any?>()

    fun lookup(name: String): Any? = lists[name]

    fun store(name: String, list: Any?) {
        lists[name] = list
    }
}

interface TopicListener

interface EventHost

interface ConfigSource

class EventBuffer(@JvmField val kind: Byte)

class BoundAction(@JvmField val holder: Any, @JvmField val source: ConfigSource, @JvmField val kind: Byte)

/** Stand-in for a state record whose version object changes on each write. */
class VersionedValue {
    @JvmField var version: Any? = Any()
}
