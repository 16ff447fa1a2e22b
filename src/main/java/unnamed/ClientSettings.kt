/*
 * Where an OpenAI-style request goes: the base URL (ending in /v1), the key (null sends none), the
 * model name, the URL whose own client carries the call (null uses the shared one), and whether it
 * is the local engine.
 */
package unnamed

class ClientSettings(
    @JvmField val baseUrl: String,
    @JvmField val apiKey: String?,
    @JvmField val model: String,
    @JvmField val endpointOverride: String?,
    @JvmField val local: Boolean,
)
