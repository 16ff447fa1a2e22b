/*
 * One chat message: its role, its text and the JPEG images sent with it.
 */
package unnamed

class ChatMessage(
    @JvmField val role: String,
    @JvmField val content: String,
    @JvmField val images: List<ByteArray>,
) {
    /** A user's message without images. */
    constructor(content: String) : this("user", content, emptyList())
}
