/*
 * Stand-ins for androidx.emoji2's text processing parts as MultiHolder's glyph matching (kind 6)
 * uses them: the metadata trie (MetadataRepo.Node), its entries (TypefaceEmojiRasterizer) and
 * their flatbuffer table, the span and span factory, the glyph checker, the spannable wrapper, the
 * matcher state and the match range. No emoji font or metadata is loaded here: the trie is empty
 * and no code point starts a sequence, so text goes through unchanged.
 */
package unnamed

import android.graphics.Paint
import android.text.Spannable
import java.nio.ByteBuffer

/** Stand-in for MetadataRepo's code point trie. */
class GlyphTrie {
    @JvmField val primaryTable = IntArray(0)
    @JvmField val secondaryTable = IntArray(0)
    @JvmField val sortedKeys = IntArray(0)
    @JvmField val sortedValues = IntArray(0)
    @JvmField val nodes = LongArray(0)
    private val entries = ArrayList<GlyphEntry>()

    fun entryAt(index: Int): GlyphEntry = entries[index]

    companion object {
        @JvmStatic
        fun isCandidate(codePoint: Int): Boolean = false
    }
}

/** Stand-in for TypefaceEmojiRasterizer: one emoji's metadata and its cached flags. */
class GlyphEntry {
    @JvmField var flags = 0

    fun table(): GlyphTable = GlyphTable()
}

/** Stand-in for the emoji's flatbuffer table; it has no fields. */
class GlyphTable {
    @JvmField val buffer: Any = ByteBuffer.allocate(0)
    @JvmField val position = 0

    fun offset(field: Int): Int = 0
}

/** Stand-in for EmojiSpan. */
class GlyphSpan(@JvmField val entry: GlyphEntry)

/** Stand-in for EmojiCompat.SpanFactory. */
interface GlyphSpanFactory

/** Stand-in for EmojiCompat's default GlyphChecker: asks the paint whether it has the glyph. */
class GlyphChecker {
    @JvmField val paint = Paint()

    companion object {
        @JvmField val builderCache = ThreadLocal<StringBuilder>()
    }
}

/** Stand-in for the spannable that emoji spans are set on. */
class SpanBuffer(@JvmField val spannable: Spannable) {
    fun setSpan(span: Any, start: Int, end: Int, flags: Int) = spannable.setSpan(span, start, end, flags)
}

/** Stand-in for EmojiProcessor's matcher state. */
class MatchState(@JvmField val trie: GlyphTrie) {
    @JvmField var mode = 1
    @JvmField var node = -1
    @JvmField var nodeData = 0L
    @JvmField var depth = 0
    @JvmField var lastCodePoint = 0
    lateinit var match: GlyphEntry

    fun reset() {
        mode = 1
        node = -1
        depth = 0
    }

    fun isTerminal(): Boolean = ((nodeData ushr 16) and 0xffffL) != 0L

    fun acceptsSingle(): Boolean = true
}

/** Stand-in for the range of a matched sequence. */
class MatchRange(@JvmField val start: Int, @JvmField val end: Int)
