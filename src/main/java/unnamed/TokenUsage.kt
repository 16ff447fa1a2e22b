/*
 * The token counts that a streamed answer reports, filled in while it streams; without a report
 * they stay zero and callers estimate them.
 */
package unnamed

class TokenUsage {
    @JvmField var inputTokens = 0L
    @JvmField var outputTokens = 0L

    fun isReported(): Boolean = inputTokens > 0 || outputTokens > 0
}
