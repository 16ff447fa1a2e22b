/*
 * Serves several unrelated roles selected by type, each reading data and insideThink differently.
 * The default type buffers streamed text in a StringBuilder and strips think sections across chunk
 * boundaries, with insideThink tracking whether the stream is inside one. Type 4 holds a velocity
 * owner and uses insideThink as the enabled flag for consumeVelocity. Type 2 wraps a sign-in
 * holder and finishes its activity once a result arrives.
 */
package unnamed

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TextStreamFilter : SuccessHandler {
    @JvmField val type: Byte
    @JvmField var data: Any?
    @JvmField var insideThink: Boolean

    /**
     * Type 1 starts with a single-null list and insideThink true; any other type gets an empty
     * buffer for stripThinkTags.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            1 -> {
                insideThink = true
                data = Collections.singletonList(null)
            }
            else -> {
                insideThink = false
                data = StringBuilder()
            }
        }
    }

    constructor(owner: VelocityTarget, enabled: Int) {
        this.type = 4
        this.data = owner
        this.insideThink = enabled != 0
    }

    constructor(
        type: Byte,
        data: Any?,
        insideThink: Boolean) {
        this.type = type
        this.data = data
        this.insideThink = insideThink
    }

    constructor(request: HubRequest, holder: SignInHubHolder) {
        this.type = 2
        this.insideThink = false
        this.data = holder
    }

    constructor(items: ArrayList<*>) {
        this.type = 1
        this.insideThink = false
        this.data = items
    }

    // Removes <think>...</think> sections from streamed text, holding back a possibly split tag
    // until the next chunk arrives.
    fun stripThinkTags(str: String): String {
        val sb = data as StringBuilder
        // The buffer may hold text left over from the previous call, so this chunk is appended
        // after it.
        sb.append(str)
        val result = StringBuilder()
        while (sb.isNotEmpty()) {
            val processing = sb.toString()
            if (insideThink) {
                val closeIndex = processing.indexOf("</think>")
                if (closeIndex < 0) {
                    // Keeps at most seven trailing characters so a closing tag split across chunks
                    // is still found; the rest of the section is discarded and the text collected
                    // so far is returned, less its special tokens.
                    val keepLen = minOf("</think>".length - 1, processing.length)
                    sb.setLength(0)
                    sb.append(processing.takeLast(keepLen))
                    break
                }
                insideThink = false
                sb.delete(0, closeIndex + "</think>".length)
                continue
            }
            val openIndex = processing.indexOf("<think>")
            if (openIndex >= 0) {
                result.append(processing.substring(0, openIndex))
                insideThink = true
                sb.delete(0, openIndex + "<think>".length)
                continue
            }
            val tagStart = processing.lastIndexOf('<')
            // A trailing '<' whose suffix is a proper prefix of the opening tag is held back:
            // "abc<th" outputs "abc" and keeps "<th" for the next chunk.
            if (tagStart >= 0 && processing.length - tagStart < 7 && "<think>".startsWith(processing.substring(tagStart))) {
                result.append(processing.substring(0, tagStart))
                sb.delete(0, tagStart)
                break
            }
            result.append(processing)
            sb.setLength(0)
        }
        val text = result.toString()
        // Drops special tokens such as <|name|>.
        val pattern = Pattern.compile("<\\|[a-z_]+\\|>")
        return pattern.matcher(text).replaceAll("")
    }

    /**
     * Returns PackedVelocity.subtract of the available amount and what the target consumed; a
     * disabled filter returns 0, and a frozen target is treated as consuming 0.
     */
    fun consumeVelocity(consumed: Long, available: Long, continuation: CoroutineContinuation): Any? {
        val frame: ConsumeFrame = if (continuation is ConsumeFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ConsumeFrame(this, continuation)
        }
        var result = frame.result
        var remaining = available
        var velocity: Long
        if (frame.label != 0) {
            if (frame.label != 1) {
                Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume the available amount saved before suspending is read back and the target's
            // result finishes the same subtraction.
            remaining = frame.saved
            ResultChecks.throwOnFailure(result)
            velocity = (result as PackedVelocity).packed
            velocity = PackedVelocity.subtract(remaining, velocity)
        } else {
            ResultChecks.throwOnFailure(result)
            velocity = 0L
            if (insideThink) {
                val target = data as VelocityTarget
                if (!target.frozen) {
                    frame.saved = remaining
                    frame.label = 1
                    result = target.consume(remaining, frame)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    velocity = (result as PackedVelocity).packed
                }
                velocity = PackedVelocity.subtract(remaining, velocity)
            }
        }
        return PackedVelocity(velocity)
    }

    override fun onResult(result: Any?) {
        // Marks the handler as done, then sets the activity's result from its G and H fields and
        // finishes it.
        insideThink = true
        val holder = data as SignInHubHolder
        val activity = holder.activity as SignInHubActivity
        activity.setResult(activity.G, activity.H)
        activity.finish()
    }

    override fun toString(): String {
        return when (type.toInt()) {
            2 -> (data as SignInHubHolder).toString()
            else -> super.toString()
        }
    }
}
