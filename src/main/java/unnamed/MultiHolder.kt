/*
 * Bundles many unrelated behaviors behind three untyped slots. The kind byte fixed at construction
 * decides what first, second and third mean, so every method casts the slots to the types its kind
 * expects and throws ClassCastException when called on a holder of another kind. Glyph matching
 * (kind 6) walks text through a code point trie and, depending on the operation, attaches spans,
 * returns a match range or marks trie entries as excluded. Kind 20 acts as a tree applier: down
 * and up move a current-node cursor, and other calls edit that node's children. Other kinds hold
 * per-thread values, node queues, component initializers, font and drawable loading, editor
 * actions, named-value strings, and routing of requests to a local or remote runner.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * A generic three-slot container shared by several unrelated code paths.
 *
 * The meaning of the [first], [second] and [third] slots depends on [kind],
 * which is set by the constructor that created the instance.
 */
class MultiHolder : SidePair, NodeApplier {
    /**
     * First slot; its runtime type depends on [kind].
     */
    @JvmField var first: Any? = null

    /**
     * Second slot; may be null if not used by the selected [kind].
     */
    @JvmField var second: Any? = null

    /**
     * Third slot; may be null if not used by the selected [kind].
     */
    @JvmField var third: Any? = null

    /** As a draw context (kind 2): its transform, which GestureHandler translates. */
    @JvmField val transform: Any? = ChildList()

    /**
     * Tells which behavior applies to this instance.
     */
    @JvmField val kind: Byte

    /** A font span's pending load (ContentLambda kind 8): the typeface shown meanwhile. */
    @JvmField var tertiary: Any? = null

    /** A font load still pending, chained to the earlier one; no font loads here, so the default typeface shows. */
    constructor(result: Any?, previous: Any?) : this(result, previous, android.graphics.Typeface.DEFAULT, 0.toByte()) {
        tertiary = third
    }

    /**
     * Constructs a MultiHolder of the given [kind] with default slot contents.
     *
     * @param kind Selection indicating how the slots are filled.
     */
    constructor(kind: Byte) {
        // kind is a val, so the slot layout chosen by this constructor holds for the whole life of
        // the instance.
        this.kind = kind
        when (this.kind) {
            // Kind 7 keeps in first the listener registry that removeListener reads.
            7.toByte() -> {
                first = ListenerMap()
            }

            // Kind 16 keeps a thread map behind an AtomicReference in first and a plain object in
            // second, which the thread-value writers lock on. third holds the main thread's value
            // and starts null.
            16.toByte() -> {
                first = AtomicReference(ThreadMaps.empty)
                second = Any()
            }

            // Kind 19 starts with three empty weak-keyed maps, so an entry disappears once its key
            // is no longer strongly reachable.
            19.toByte() -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }

            else -> {
                // Every kind without its own branch gets three NodeQueue instances, the layout
                // that scheduleNode and hasScheduled cast the slots to.
                first = NodeQueue(5.toByte())
                second = NodeQueue(5.toByte())
                third = NodeQueue(5.toByte())
            }
        }
    }

    /**
     * Constructs a MultiHolder with explicit slots values.
     *
     * @param first First slot value.
     * @param second Second slot value; pass null if unused.
     * @param third Third slot value; pass null if unused.
     * @param kind Selection indicating the behavior of these slots.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        // The slots are stored as given, with no check that they fit kind; a mismatch only
        // surfaces as a failed cast in a later method.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Produces a MultiHolder with [kind] set and all slots left null.
     */
    constructor(kind: Byte, marker: Boolean) {
        // marker is never read; it only separates this signature from the single-byte constructor,
        // which would fill the slots.
        this.kind = kind
    }

    /**
     * Kind 0: holds the application context and the component registries.
     *
     * Populates:
     * - first -> map of initialized components
     * - second -> set of discovered component classes
     * - third -> application context
     */
    constructor(context: Context) {
        // Only the application context is kept, so the long-lived shared instance from getInstance
        // holds no shorter-lived context.
        kind = 0
        third = context.applicationContext
        second = HashSet<Class<*>>()
        first = HashMap<Class<*>, Any?>()
    }

    /**
     * Kind 1: wraps both ends of an [EndPair].
     *
     * Populates:
     * - first -> the provided [EndPair]
     * - second -> a [FirstSideAdapter] over its first end
     * - third -> a [SecondSideAdapter] over its second end
     */
    constructor(ends: EndPair) {
        kind = 1
        first = ends
        // Both casts throw when the ends of the EndPair are of other types.
        second = FirstSideAdapter(ends.firstEnd as FirstEnd)
        third = SecondSideAdapter(ends.secondEnd as SecondEnd)
    }

    /**
     * Kind 2: exposes the drawing parameters of a [CanvasScope].
     *
     * Populates:
     * - first -> a [ScopeHolder] bound to this instance
     * - third -> the [CanvasScope]
     */
    constructor(scope: CanvasScope) {
        kind = 2
        third = scope
        first = ScopeHolder(this)
    }

    /**
     * Kind 6: holds the components used to find and mark glyph sequences in text.
     *
     * Populates:
     * - first -> [GlyphSpanFactory] creating the spans
     * - second -> [GlyphTrie] with the known sequences
     * - third -> [GlyphChecker] telling whether the font can draw a sequence
     *
     * Every code point sequence of [sequences] is marked as excluded.
     */
    constructor(trie: GlyphTrie, spanFactory: GlyphSpanFactory, glyphChecker: GlyphChecker, sequences: Set<IntArray>) {
        kind = 6
        first = spanFactory
        second = trie
        third = glyphChecker
        // Each sequence goes through processText with operation 2 and the whole string as target,
        // which sets flag 4 on the trie entry that matches it; applySpan later skips entries with
        // that flag. skipGlyphCheck is true, so building the holder makes no font lookups.
        if (sequences.isNotEmpty()) {
            for (key in sequences) {
                val cs = String(key, 0, key.size)
                // String(int[], offset, count) builds text from code points, so supplementary code
                // points become surrogate pairs and cs.length can exceed key.size.
                processText(cs, 0, cs.length, 1, true, 2, 0, cs, null)
            }
        }
    }

    /**
     * Kind 9: wraps an [ImeSession].
     */
    constructor(session: ImeSession) {
        kind = 9
        first = session
    }

    /**
     * Kind 8: holds a [NodeOwner] with its lazily created state.
     *
     * Populates:
     * - first -> the [NodeOwner]
     * - second -> a lazily computed value
     * - third -> a [ScopeHolder] targeting the owner
     */
    constructor(owner: NodeOwner) {
        kind = 8
        first = owner
        second = lazy(LazyThreadSafetyMode.NONE, NodeCallback(this, 17.toByte()))
        val holder = ScopeHolder()
        holder.target = OwnerHandle(owner)
        third = holder
    }

    /**
     * Kind 12: holds the state built around a [ConfigSource].
     */
    constructor(source: ConfigSource) {
        // Kind 12 holds a TaskState, an EventBuffer and a BoundAction that captures both this
        // holder and source.
        kind = 12
        first = TaskState(0)
        second = EventBuffer(0.toByte())
        third = BoundAction(this, source, 28.toByte())
    }

    /**
     * Kind 10: holds an [EventHost] with its registries.
     *
     * Populates:
     * - first -> an empty HashMap
     * - second -> the [EventHost]
     * - third -> an empty CopyOnWriteArrayList
     */
    constructor(host: EventHost) {
        // third is a CopyOnWriteArrayList, so it can be iterated while other threads add or remove
        // items.
        kind = 10
        third = CopyOnWriteArrayList<Any?>()
        first = HashMap<Any?, Any?>()
        second = host
    }

    /**
     * Kind 17: holds resolved attributes and the context they belong to.
     *
     * Populates:
     * - first -> the TypedArray
     * - second -> a TypedValue reused when loading fonts
     * - third -> the Context
     */
    constructor(context: Context, typedArray: TypedArray) {
        // second stays null here; loadFont creates a TypedValue there on first use and reuses it
        // afterwards.
        kind = 17
        third = context
        first = typedArray
    }

    /**
     * Kind 18: tracks whether a [VersionedValue] (or its parent holder) changed.
     *
     * Populates:
     * - first -> the [VersionedValue]
     * - second -> the parent holder, if any
     * - third -> the version seen at creation
     */
    constructor(value: VersionedValue, parent: MultiHolder?) {
        kind = 18
        first = value
        second = parent
        // The version is kept as an object, and isStale compares it by reference, so a new version
        // object counts as a change even when its value is equal.
        third = value.version
    }

    /**
     * Kind 20: applies tree changes to a [TreeNode] hierarchy.
     *
     * Populates:
     * - first -> the root node
     * - second -> the stack of visited nodes
     * - third -> the current node
     */
    constructor(root: TreeNode) {
        kind = 20
        first = root
        // This list is the stack that down pushes to and up pops from; third is the cursor and
        // starts at the root.
        second = ArrayList<Any?>()
        third = root
    }

    /**
     * Kind 22: builds a string of named values, the entries being kind 21 holders.
     *
     * Populates:
     * - first -> the class name
     * - second -> the head entry
     * - third -> the tail entry
     */
    constructor(name: String?) {
        kind = 22
        // A kind 21 holder with null slots serves as the head sentinel. second and third both
        // start on it, addValue appends after third, and toString begins at the head's third, so
        // the sentinel itself is never printed.
        third = MultiHolder(21.toByte(), false)
        second = third
        first = name
    }

    companion object {

        /**
         * Monitor for the double-checked creation in getInstance.
         */
        @JvmField
        val lock = Any()

        /**
         * Volatile, so a thread that reads instance outside the lock sees a fully built holder.
         */
        @Volatile
        @JvmField
        var instance: MultiHolder? = null

        /**
         * Returns the shared kind 0 instance, creating it on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiHolder {
            // Double-checked locking: the unlocked check skips synchronization once the instance
            // exists, and the check inside the lock keeps two racing callers from both
            // constructing it. Only the context of the first successful call is used; later
            // contexts are ignored.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = MultiHolder(context)
                    }
                }
            }
            return instance!!
        }

        /**
         * The SpanBuffer is created on the first span, so text without matches allocates nothing.
         * It wraps sequence directly when sequence is already Spannable, and otherwise wraps a
         * SpannableString copy.
         */
        @JvmStatic
        fun applySpan(
            value: SpanBuffer?,
            sequence: CharSequence,
            i: Int, i1: Int,
            k: GlyphEntry,
            si1: GlyphSpanFactory
        ): SpanBuffer? {
            var spannable = value
            if ((k.flags and 4) > 0) { // Entries marked as excluded get no span
                return spannable
            }
            if (spannable == null) {
                spannable = SpanBuffer(if (sequence is Spannable) sequence else SpannableString(sequence))
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
            // span.
            spannable.setSpan(GlyphSpan(k), i, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * The order of the branches matters. A failure after output began is reported as
         * INTERROMPU whatever its kind. Failures before output map LIMITE to OCCUPE, REFUSE to
         * ERREUR and everything else to DISTANT_INDISPONIBLE, which uses a fixed message when the
         * exception has none.
         */
        @JvmStatic
        fun toServiceError(m: RemoteCallException): ServiceError = when {
            !m.beforeOutput -> ServiceError(
                "INTERROMPU",
                "Réponse du serveur interrompue : ${m.message}"
            )
            m.kind == ErrorKind.LIMITE -> ServiceError(
                "OCCUPE",
                "Le serveur limite le débit : réessaie dans un instant."
            )
            m.kind == ErrorKind.REFUSE -> ServiceError(
                "ERREUR",
                "Route refusée par le relais (403) : ${m.message}"
            )
            else -> ServiceError(
                "DISTANT_INDISPONIBLE",
                m.message ?: "Serveur indisponible"
            )
        }
    }

    /**
     * Drawing accessors for kind 2. Each one reads or writes the params of the CanvasScope in
     * third, so changes are visible to anything else holding that scope.
     */
    fun drawSize(): Long = (third as CanvasScope).params.size

    fun setDrawSize(size: Long) {
        (third as CanvasScope).params.size = size
    }

    fun drawCanvas(): DrawCanvas = (third as CanvasScope).params.canvas

    fun setDrawCanvas(canvas: DrawCanvas) {
        (third as CanvasScope).params.canvas = canvas
    }

    fun density(): PixelDensity = (third as CanvasScope).params.density

    fun setDensity(density: PixelDensity) {
        (third as CanvasScope).params.density = density
    }

    fun direction(): LayoutDir = (third as CanvasScope).params.direction

    fun setDirection(direction: LayoutDir) {
        (third as CanvasScope).params.direction = direction
    }

    /**
     * Checks, once per entry, whether the font can draw the text between [start] and [end],
     * caching the answer in the entry's flags.
     */
    fun isGlyphPresent(sequence: CharSequence, start: Int, end: Int, entry: GlyphEntry): Boolean {
        // Bits 0 and 1 of flags cache the check: 0 means unchecked, 1 means the font lacks the
        // glyph, 2 means it has it. Bit value 4 is the excluded mark and survives updates.
        // Example: flags 4 with a drawable sequence become 4 or 2 = 6, and since 6 and 3 = 2 the
        // method returns true.
        if ((entry.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table = entry.table()
            val offset = table.offset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            // One StringBuilder per thread is reused to copy the range, so repeated checks
            // allocate no new builder; it is emptied before each use.
            @Suppress("UNCHECKED_CAST")
            val cache = GlyphChecker.builderCache as ThreadLocal<StringBuilder?>
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            // hasGlyph receives only the characters from start up to end minus one, which is the
            // matched sequence alone.
            val hasGlyph = checker.paint.hasGlyph(builder.toString())
            val kept = entry.flags and 4
            entry.flags = if (hasGlyph) kept or 2 else kept or 1
        }
        return (entry.flags and 3) == 2
    }

    /**
     * True when any of the three queues that scheduleNode fills still holds a node.
     */
    fun hasScheduled(): Boolean {
        return !(((first as NodeQueue).items as OrderedNodeSet).isEmpty() &&
            ((third as NodeQueue).items as OrderedNodeSet).isEmpty() &&
            ((second as NodeQueue).items as OrderedNodeSet).isEmpty())
    }

    /**
     * True when the tracked version changed, here or in a parent holder.
     */
    fun isStale(): Boolean {
        // This holder is checked first, then the parent chain recursively. Example: if this
        // version object is unchanged but the parent's tracked value has a new version object, the
        // parent returns true and so does this holder.
        if ((first as VersionedValue).version === third) {
            val parent = second as MultiHolder?
            if (parent == null || !parent.isStale()) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing when the root node has no owner.
     */
    fun refreshOwner() {
        (first as TreeNode).owner?.refresh()
    }

    /**
     * Walks [sequence] between [start] and [end] and matches known glyph sequences.
     *
     * [operation] 1 returns the [MatchRange] covering [probeIndex], 2 marks the entry
     * matching [target] as excluded, any other value adds up to [maxCount] spans and
     * returns the resulting [SpanBuffer].
     */
    fun processText(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxCount: Int,
        skipGlyphCheck: Boolean,
        operation: Int,
        probeIndex: Int,
        target: String?,
        spans: SpanBuffer?
    ): Any? {
        // The first code point is read before the loop. An empty range leaves codePoint and
        // charCount at 0 and the loop never runs, so operation 1 returns null and the other
        // operations return spans unchanged.
        var index = start
        var codePoint: Int
        var charCount: Int
        if (index < end) {
            codePoint = Character.codePointAt(sequence, index)
            charCount = Character.charCount(codePoint)
        } else {
            codePoint = 0
            charCount = 0
        }
        // pendingCount is the char width of the code point about to be consumed. charCount is the
        // width of the code point at matchStart, which a failed attempt uses to restart one code
        // point further on.
        var pendingCount = charCount
        var added = 0
        var state: MatchState? = null
        var keepGoing = true
        var result = spans
        var matchStart = start
        // The walk stops at the end of the range, after maxCount spans have been added, or when an
        // operation sets keepGoing to false.
        while (index < end && added < maxCount && keepGoing) {
            if (state == null || state.mode == 1) {
                // Skip ahead to the next code point that can start a sequence
                if (!GlyphTrie.isCandidate(codePoint)) {
                    index += charCount
                    while (index < end) {
                        val ch = sequence[index]
                        if (ch < '\ud800') {
                            if (!GlyphTrie.isCandidate(ch.code)) {
                                index++
                                continue
                            }
                            codePoint = ch.code
                            charCount = 1
                            break
                        }
                        val nextCodePoint = Character.codePointAt(sequence, index)
                        if (GlyphTrie.isCandidate(nextCodePoint)) {
                            charCount = Character.charCount(nextCodePoint)
                            codePoint = nextCodePoint
                            break
                        }
                        index += Character.charCount(nextCodePoint)
                    }
                }
                // A new match attempt begins at the candidate just found, or the loop ends if none
                // is left.
                matchStart = index
                if (index >= end) {
                    break
                }
                pendingCount = charCount
            }
            if (state == null) {
                state = MatchState(second as GlyphTrie)
            }
            val node = state.node
            val trie = state.trie
            // Finds the trie node reached from state.node by codePoint, or -1 when there is none.
            val next: Int = run lookup@{
                // At the root (node -1), the code point is looked up by offset in two dense tables
                // and then by binary search in sortedKeys. Example: 127750 reads primaryTable[6]
                // when that table has more than 6 entries. A code point below 9728 gives negative
                // offsets for both tables and goes straight to the search.
                if (node == -1) {
                    val primaryIndex = codePoint - 127744
                    if (primaryIndex >= 0) {
                        val table = trie.primaryTable
                        if (primaryIndex < table.size) {
                            return@lookup table[primaryIndex]
                        }
                    }
                    val secondaryIndex = codePoint - 9728
                    if (secondaryIndex >= 0) {
                        val table = trie.secondaryTable
                        if (secondaryIndex < table.size) {
                            return@lookup table[secondaryIndex]
                        }
                    }
                    val found = Arrays.binarySearch(trie.sortedKeys, codePoint)
                    if (found >= 0) trie.sortedValues[found] else -1
                } else {
                    // Children of a node: count in the low 16 bits, then (key << 32 | target) entries
                    val nodes = trie.nodes
                    // The low 16 bits of a node word hold its child count. Example: a word whose
                    // low bits are 3 has child entries at node+1 through node+3, each with the
                    // child's code point in the upper 32 bits and the target node index in the
                    // lower 32.
                    var count = (nodes[node] and 0xffffL).toInt()
                    if (count == 0) {
                        return@lookup -1
                    }
                    val first = node + 1
                    // Up to 8 children are scanned linearly. The scan stops at the first key above
                    // codePoint, which relies on children being sorted by key.
                    if (count <= 8) {
                        var position = first
                        val limit = count + first
                        while (position < limit) {
                            val entry = nodes[position]
                            val key = (entry ushr 32).toInt()
                            if (key == codePoint) {
                                return@lookup entry.toInt()
                            }
                            if (key > codePoint) {
                                break
                            }
                            position++
                        }
                        return@lookup -1
                    }
                    // Longer child lists are binary searched over positions 0 through count-1,
                    // with count reused as the upper bound.
                    count--
                    var low = 0
                    while (low <= count) {
                        val mid = (low + count) ushr 1
                        val entry = nodes[first + mid]
                        val key = (entry ushr 32).toInt()
                        if (key < codePoint) {
                            low = mid + 1
                        } else {
                            if (key <= codePoint) {
                                return@lookup entry.toInt()
                            }
                            count = mid - 1
                        }
                    }
                    -1
                }
            }
            // step tells the code after the lookup what to do: 1 restarts one code point after
            // matchStart, 2 consumes the current code point and keeps matching, and 3 reports a
            // complete match ending at index.
            val step: Int
            if (state.mode == 2) {
                // Inside a match, a known child extends it, and depth counts the code points taken
                // so far.
                if (next != -1) {
                    state.node = next
                    state.nodeData = trie.nodes[next]
                    state.depth++
                    step = 2
                } else if (codePoint == 65038) {
                    // When code point 65038 has no child, the attempt ends with no match.
                    state.reset()
                    step = 1
                } else if (codePoint != 65039) {
                    // Any other code point without a child ends the match here. The match is
                    // accepted only if the current node is terminal, and a match of a single code
                    // point also needs acceptsSingle.
                    if (state.isTerminal()) {
                        if (state.depth == 1) {
                            if (!state.acceptsSingle()) {
                                state.reset()
                                step = 1
                            } else {
                                // Bits 16 to 31 of the node word hold the entry index plus one;
                                // example: bits holding 5 select entryAt(4). index is left on the
                                // code point that ended the match, so that code point is not
                                // consumed.
                                state.match = trie.entryAt(((state.nodeData ushr 16).toInt() and 0xffff) - 1)
                                state.reset()
                                step = 3
                            }
                        } else {
                            state.match = trie.entryAt(((state.nodeData ushr 16).toInt() and 0xffff) - 1)
                            state.reset()
                            step = 3
                        }
                    } else {
                        state.reset()
                        step = 1
                    }
                } else {
                    // When code point 65039 has no child, it is consumed but node and depth stay
                    // the same.
                    step = 2
                }
            } else if (next != -1) {
                // Outside a match, a hit from the root lookup opens a match at depth 1.
                state.mode = 2
                state.node = next
                state.nodeData = trie.nodes[next]
                state.depth = 1
                step = 2
            } else {
                state.reset()
                step = 1
            }
            state.lastCodePoint = codePoint
            // Example for step 1: a failed attempt at matchStart 10 that began with a two-char
            // code point moves matchStart and index to 12. The next try therefore starts one code
            // point later, not after everything the failed attempt read.
            if (step == 1) {
                matchStart += charCount
                if (matchStart < end) {
                    codePoint = Character.codePointAt(sequence, matchStart)
                    charCount = Character.charCount(codePoint)
                    index = matchStart
                    pendingCount = charCount
                } else {
                    index = matchStart
                }
            } else if (step == 2) {
                // When index reaches end, codePoint keeps its old value. The loop condition then
                // ends the walk, and the tail check below handles any open match.
                index += pendingCount
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                    pendingCount = Character.charCount(codePoint)
                }
            } else if (step == 3) {
                // A match is used only when glyph checks are skipped or the font cannot draw it. A
                // sequence the font already renders gets no span and does not count toward
                // maxCount.
                if (skipGlyphCheck || !isGlyphPresent(sequence, matchStart, index, state.match)) {
                    if (operation == 1) {
                        // Operation 1 stops once a match begins after probeIndex, and returns the
                        // range when probeIndex lies in [matchStart, index). Example: with matches
                        // [3,5) and [7,9) and probeIndex 8, the first match is passed over and
                        // MatchRange(7, 9) is returned.
                        if (matchStart > probeIndex) {
                            keepGoing = false
                            continue
                        }
                        if (probeIndex < index) {
                            return MatchRange(matchStart, index)
                        }
                    } else if (operation != 2) {
                        result = applySpan(result, sequence, matchStart, index, state.match, first as GlyphSpanFactory)
                        added++
                    } else if (TextUtils.equals(sequence.subSequence(matchStart, index), target)) {
                        val matched = state.match
                        // Sets the excluded bit while keeping the cached glyph bits, then stops
                        // the walk.
                        matched.flags = (matched.flags and 3) or 4
                        keepGoing = false
                        continue
                    }
                }
                // The next attempt starts where this match ended.
                matchStart = index
                charCount = pendingCount
            }
        }
        // A match still open when the text ends is handled here with the same terminal, depth and
        // glyph rules as step 3. Example: text that ends right after a terminal node leaves the
        // loop in mode 2 with the match running from finalStart to finalEnd.
        val finalStart = matchStart
        val finalEnd = index
        // A sequence still open at the end of the text
        if (state != null && state.mode == 2 && state.node != -1 && state.isTerminal() &&
            (state.depth > 1 || state.acceptsSingle()) && added < maxCount && keepGoing
        ) {
            val entryIndex = ((state.nodeData ushr 16).toInt() and 0xffff) - 1
            val accepted = if (skipGlyphCheck) {
                true
            } else {
                val entry = if (entryIndex == -1) null else state.trie.entryAt(entryIndex)
                !isGlyphPresent(sequence, finalStart, finalEnd, entry!!)
            }
            if (accepted) {
                if (operation == 1) {
                    if (finalStart <= probeIndex && probeIndex < finalEnd) {
                        return MatchRange(finalStart, finalEnd)
                    }
                } else if (operation == 2) {
                    if (TextUtils.equals(sequence.subSequence(finalStart, finalEnd), target)) {
                        val entry = if (entryIndex == -1) null else state.trie.entryAt(entryIndex)
                        val matched = entry!!
                        matched.flags = (matched.flags and 3) or 4
                    }
                } else {
                    val entry = if (entryIndex == -1) null else state.trie.entryAt(entryIndex)
                    result = applySpan(result, sequence, finalStart, finalEnd, entry!!, first as GlyphSpanFactory)
                }
            }
        }
        // Operation 1 returns null when no match covers probeIndex. The other operations return
        // the span buffer, which is still the caller's spans (possibly null) when nothing was
        // added.
        if (operation == 1) {
            return null
        }
        return result
    }

    /**
     * Releases the TypedArray.
     */
    fun recycleArray() = (first as TypedArray).recycle()

    /**
     * Returns the value stored for the current thread and clears it.
     */
    fun takeThreadValue(): Any? {
        // The main thread keeps its value in third without locking. Other threads share the
        // ThreadMap and change it under the lock held in second.
        val currContext = ThreadIds.currentThreadId()
        if (currContext == MainThreadInfo.threadId) {
            val value = third
            third = null
            return value
        }
        return synchronized(second as Any) {
            @Suppress("UNCHECKED_CAST")
            val slotsRef = first as AtomicReference<ThreadMap>
            val slots = slotsRef.get()
            val index = slots.indexOf(currContext)
            val value = if (index < 0) null else slots.values[index]
            val slot = slots.indexOf(currContext)
            val found = if (slot < 0) {
                false
            } else {
                slots.values[slot] = null
                true
            }
            // When the thread has no slot yet, a new map holding null for it is swapped in, so a
            // later setThreadValue finds the slot.
            if (!found) {
                slotsRef.set(slots.withEntry(currContext, null))
            }
            value
        }
    }

    /**
     * Action ids 2 through 7 require keyboardActions to be set. Ids 0 and 1 are accepted without
     * that check, and any other id throws IllegalStateException through error.
     */
    fun onEditorAction(actionId: Int): Boolean {
        val action = actionId
        when {
            action == 7
                    || action == 2
                    || action == 6
                    || action == 5
                    || action == 3
                    || action == 4 -> {
                requireKeyboardActions()
            }

            action == 1
                    || action == 0 -> {
            }
            else -> {
                error("invalid ImeAction")
            }
        }
        // Action 6 moves focus with direction 1 and action 5 with direction 2, both returning
        // true. Action 7 dismisses the session in first and returns true only when there is a
        // session. Every other action returns false.
        if (action == 6) {
            // A null third raises UninitializedPropertyAccessException, and the cast to
            // FocusMoverImpl throws for any other FocusMover implementation.
            val focusManager = third as FocusMover?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as FocusMoverImpl).move(1, true)
            return true
        } else if (action == 5) {
            val focusManager = third as FocusMover?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as FocusMoverImpl).move(2, true)
            return true
        } else if (action == 7) {
            val session = first as ImeSession?
            if (session != null) {
                (session as ImeSessionImpl).dismiss()
                return true
            }
        }
        return false
    }

    /**
     * Stores [value] for the current thread.
     */
    fun setThreadValue(value: Any?) {
        // Same split as takeThreadValue: the main thread writes third directly, while other
        // threads update or add their slot while holding the lock in second.
        val currContext = ThreadIds.currentThreadId()
        if (currContext == MainThreadInfo.threadId) {
            third = value
            return
        }
        synchronized(second as Any) {
            @Suppress("UNCHECKED_CAST")
            val slotsRef = first as AtomicReference<ThreadMap>
            val slots = slotsRef.get()
            val index = slots.indexOf(currContext)
            val found = if (index < 0) {
                false
            } else {
                // An existing slot is overwritten in place in the current map's values array. A
                // thread with no slot gets a new map from withEntry, stored in the
                // AtomicReference, so peekThreadValue can read without the lock.
                slots.values[index] = value
                true
            }
            if (!found) {
                slotsRef.set(slots.withEntry(currContext, value))
            }
        }
    }

    /**
     * Removes the listener in third from the list stored under the name in second. A list that
     * still has items is written back with store; an emptied list is not stored again.
     */
    fun removeListener() {
        val listeners = first as ListenerMap
        val varName = second as String
        @Suppress("UNCHECKED_CAST")
        val listDualStack = listeners.lookup(varName) as MutableList<Any?>?
        if (listDualStack != null) {
            listDualStack.remove(third as TopicListener)
            if (!listDualStack.isEmpty()) {
                listeners.store(varName, listDualStack)
            }
        }
    }

    /**
     * Appends a named value to the chain printed by [toString].
     */
    fun addValue(value: Any?, name: String?) {
        // Links a new kind 21 entry after the current tail and makes it the tail, so values print
        // in the order they were added. Each entry keeps its name in first, its value in second
        // and the next entry in third.
        val holder = MultiHolder(21.toByte(), false)
        (third as MultiHolder).third = holder
        third = holder
        holder.second = value
        holder.first = name
    }

    /**
     * Ordinal 0 adds the node to the first queue and ordinal 1 to the second, each also into the
     * shared third queue. Ordinals 2 and 3 add it only to the shared queue when the node has a
     * lookaheadRoot, and otherwise only to the first or second queue. Example: ordinal 3 with no
     * lookaheadRoot adds the node to second alone.
     */
    fun scheduleNode(node: TreeNode, invalidation: InvalidationKind) {
        val firstQueue = first as NodeQueue
        val secondQueue = second as NodeQueue
        val sharedQueue = third as NodeQueue
        when (invalidation.ordinal) {
            0 -> {
                firstQueue.add(node)
                sharedQueue.add(node)
            }
            1 -> {
                secondQueue.add(node)
                sharedQueue.add(node)
            }
            2 -> if (node.lookaheadRoot != null) sharedQueue.add(node) else firstQueue.add(node)
            3 -> if (node.lookaheadRoot != null) sharedQueue.add(node) else secondQueue.add(node)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Resets to the root and removes all of its children.
     */
    fun clear() {
        (second as ArrayList<*>).clear()
        // The stack is emptied and the cursor returns to the root before children are dropped.
        // onChildRemoved runs for each child from last to first, then the vector is cleared and a
        // single change notification is sent.
        third = first
        val root = first as TreeNode
        val children = root.children
        var position = (children.items as NodeVector).count - 1
        while (position >= 0) {
            root.onChildRemoved((children.items as NodeVector).content[position] as TreeNode)
            position--
        }
        (children.items as NodeVector).clear()
        (children.callback as NodeCallback).notifyChanged()
    }

    /**
     * Inserts into the cursor node in third; instance must be a TreeNode or the cast throws.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        (third as TreeNode).insertAt(index, instance as TreeNode)
    }

    /**
     * Pushes the cursor onto the stack in second and makes node the cursor; up undoes this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun down(node: Any?) {
        (second as ArrayList<Any?>).add(third)
        third = node
    }

    /**
     * Calls Invariants.fail when the cursor node is not attached, then clears markedForReuse. A
     * deactivated node only has that flag cleared. An active node has every attached modifier
     * entry reset in three full passes from the tail upward: all resetStart calls come before any
     * resetState, and all resetState calls come before any resetEnd.
     */
    override fun reuse() {
        val node = third as TreeNode
        val chain = node.nodes
        if (!node.isAttached()) {
            Invariants.fail("onReuse is only expected on attached node")
        }
        node.markedForReuse = false
        if (node.deactivated) {
            node.deactivated = false
        } else {
            val tail: ModifierEntry? = chain.tail as TailEntry?
            var entry = tail
            while (entry != null) {
                if (entry.attached) {
                    entry.resetStart()
                }
                entry = entry.parent
            }
            entry = tail
            while (entry != null) {
                if (entry.attached) {
                    entry.resetState()
                }
                entry = entry.parent
            }
            entry = tail
            while (entry != null) {
                if (entry.attached) {
                    entry.resetEnd()
                }
                entry = entry.parent
            }
        }
        // The node gets a fresh semanticsId from the shared counter. The old id is kept so the
        // owner's node map and the autofill tracking can move from it to the new id. The rect
        // manager sees a removal before the change and an addition after it.
        val oldId = node.semanticsId
        val owner = node.owner
        if (owner != null) {
            owner.getRectManager()?.onNodeRemoved(node)
        }
        node.semanticsId = IdGenerator.counter.addAndGet(1)
        val owner1 = node.owner
        if (owner1 != null) {
            owner1.getLayoutNodeMap().remove(oldId)
            owner1.getLayoutNodeMap().set(node.semanticsId, node)
        }
        // Every entry from the head down through child links is marked reused before syncAll runs.
        var head = chain.head as ModifierEntry?
        while (head != null) {
            head.markReused()
            head = head.child
        }
        chain.syncAll()
        if (chain.has(8)) {
            node.invalidateSemantics()
        }
        TreeNode.invalidateNode(node)
        val owner2 = node.owner
        if (owner2 != null) {
            val autofill = owner2.getAutofillHelper()
            if (autofill != null) {
                val view = autofill.view
                val notifier = autofill.notifier
                val trackedIds = autofill.trackedIds
                // The old id is dropped and announced as hidden only if it was tracked. The new id
                // is tracked and announced as visible only when the node's semantics carry the
                // autofill key.
                if (trackedIds.remove(oldId)) {
                    notifier.notifyVisibilityChanged(view, oldId, false)
                }
                val info = node.semanticsInfo()
                if (info != null && info.props.containsKey(SemanticKeyRegistry.autofillKey)) {
                    trackedIds.add(node.semanticsId)
                    notifier.notifyVisibilityChanged(view, node.semanticsId, true)
                }
            }
        }
        val owner3 = node.owner
        if (owner3 != null) {
            owner3.getRectManager()?.onNodeAdded(node)
        }
    }

    /**
     * This applier inserts children only in insertBottomUp.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
    }

    /**
     * Moving to the same index returns before any notification or invalidation. When from is
     * greater than to, the count items are removed and reinserted one at a time; example: from 5,
     * to 1, count 2 moves the child at 5 to 1, then the child now at 6 to 2, keeping their order.
     * Each removal and each insertion sends its own notifyChanged, and order, measure and draw are
     * requested once at the end.
     */
    override fun move(from: Int, to: Int, count: Int) {
        val node = third as TreeNode
        val children = node.children
        if (from == to) {
            return
        }
        for (offset in 0 until count) {
            val source: Int
            val destination: Int
            if (from > to) {
                source = from + offset
                destination = to + offset
            } else {
                destination = to + count - 2
                source = from
            }
            val items = children.items as NodeVector
            val callback = children.callback as NodeCallback
            val removed = items.removeAt(source)
            callback.notifyChanged()
            val child = removed as TreeNode
            (children.items as NodeVector).add(destination, child)
            callback.notifyChanged()
        }
        node.markOrderDirty()
        node.requestRemeasure()
        node.requestRedraw()
    }

    /**
     * Returns the cursor that down and up move.
     */
    override fun current(): Any? {
        return third
    }

    /**
     * Children are removed from the last position down to index, each getting onChildRemoved and a
     * change notification. Example: index 2 with count 3 removes positions 4, 3 and 2. Count 0
     * removes nothing, because the start position falls below index.
     */
    override fun remove(index: Int, count: Int) {
        val node = third as TreeNode
        val children = node.children
        if (count < 0) {
            Invariants.fail("count ($count) must be greater than 0")
        }
        var position = count + index - 1
        if (index <= position) {
            while (true) {
                node.onChildRemoved((children.items as NodeVector).content[position] as TreeNode)
                (children.items as NodeVector).removeAt(position)
                (children.callback as NodeCallback).notifyChanged()
                if (position == index) {
                    return
                }
                position--
            }
        }
    }

    /**
     * Collects the component classes listed in [bundle] and initializes them.
     */
    fun discoverComponents(bundle: Bundle?) {
        // Bundle keys whose string value equals the marker resource string are loaded as classes,
        // and only those assignable to ComponentInitializer are kept. discovered accumulates
        // across calls, and all of it is initialized with a fresh in-progress set. A null bundle
        // does nothing, and a missing class is wrapped in InitializationFailure.
        @Suppress("UNCHECKED_CAST")
        val discovered = second as HashSet<Class<*>>
        val marker = (third as Context).getString(2131558431)
        if (bundle != null) {
            try {
                val initializing = HashSet<Class<*>>()
                for (key in bundle.keySet()) {
                    if (marker == bundle.getString(key, null)) {
                        val initializerClass = ComponentInitializer::class.java
                        val componentClass = Class.forName(key)
                        if (initializerClass.isAssignableFrom(componentClass)) {
                            discovered.add(componentClass)
                        }
                    }
                }
                for (componentClass in discovered) {
                    initializeComponent(componentClass, initializing)
                }
            } catch (e: ClassNotFoundException) {
                throw InitializationFailure(e)
            }
        }
    }

    /**
     * Initializes [componentClass] after its dependencies, once.
     */
    fun initializeComponent(componentClass: Class<*>, initializing: HashSet<Class<*>>): Any? {
        // initializing holds the classes on the current call path, so meeting one of them again
        // means a cycle. Example: A depends on B, which depends on A; the inner call throws
        // IllegalStateException, and A's frame wraps it in InitializationFailure. Dependencies are
        // created before the component. Each result, null included, is cached in first, so a later
        // request returns it without creating a new instance.
        @Suppress("UNCHECKED_CAST")
        val initialized = first as HashMap<Class<*>, Any?>
        val tracing = Trace.isEnabled()
        var result: Any?
        try {
            if (tracing) {
                Trace.beginSection(componentClass.simpleName)
            }
            if (initializing.contains(componentClass)) {
                val message = "Cannot initialize " + componentClass.name + ". Cycle detected."
                throw IllegalStateException(message)
            }
            if (!initialized.containsKey(componentClass)) {
                initializing.add(componentClass)
                try {
                    // The component class needs a no-argument constructor. Any failure from here
                    // on, including one from a dependency or from create, is wrapped in
                    // InitializationFailure.
                    val component = componentClass.getDeclaredConstructor().newInstance() as ComponentInitializer
                    val dependencies = component.dependencies()
                    if (!dependencies.isEmpty()) {
                        for (dependency in dependencies) {
                            val dependencyClass = dependency as Class<*>
                            if (!initialized.containsKey(dependencyClass)) {
                                initializeComponent(dependencyClass, initializing)
                            }
                        }
                    }
                    result = component.create(third as Context)
                    initializing.remove(componentClass)
                    initialized[componentClass] = result
                } catch (e: Throwable) {
                    throw InitializationFailure(e)
                }
            } else {
                result = initialized[componentClass]
            }
        } finally {
            Trace.endSection()
        }
        return result
    }

    /**
     * Kind 1 returns the adapter over the second end, built by the EndPair constructor.
     */
    override fun secondSide(): SecondSide {
        return third as SecondSideAdapter
    }

    /**
     * Runs [request] on [route] and updates the route health with the outcome.
     */
    @Throws(RemoteCallException::class)
    suspend fun callRemote(route: ConsumptionOrigin, runner: RequestRunner, request: RouteRequest) {
        // On success the route is reset to JOIGNABLE with no failures and no block, under the
        // RouteHealth lock. Failures update health according to the kind's ordinal and are always
        // rethrown: 0 records a failure only if it happened before any output, 1 marks the route
        // CLE_REVOQUEE, 2 records a failure with the exception's retryAfter, and 3 changes
        // nothing.
        try {
            runner.invoke(request)
            val health = first as RouteHealth
            synchronized(health) {
                val state = health.stateOf(route)
                state.status = RouteStatus.JOIGNABLE
                state.failures = 0
                state.blockedUntil = 0L
            }
        } catch (e: RemoteCallException) {
            when (e.kind.ordinal) {
                0 -> if (e.beforeOutput) {
                    val health = first as RouteHealth
                    // The time comes from the ClockSource in third and is converted to a long
                    // through Number.
                    val now = ((third as ClockSource).read() as Number).toLong()
                    health.recordFailure(route, now, null)
                }
                1 -> {
                    val health = first as RouteHealth
                    synchronized(health) {
                        health.stateOf(route).status = RouteStatus.CLE_REVOQUEE
                    }
                }
                2 -> (first as RouteHealth).recordFailure(route, ((third as ClockSource).read() as Number).toLong(), e.retryAfter)
                3 -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
            throw e
        }
    }

    /**
     * Runs [request] locally, failing when no local model is ready.
     */
    suspend fun runLocal(
        context: RoutingRequest,
        runner: RequestRunner,
        request: RouteRequest,
        fellBack: Boolean,
        reason: String?
    ): RouteChoice {
        // An explicit reason takes precedence over the code derived from the context's state. Only
        // DISTANT_INDISPONIBLE gets the message that mentions the server; every other code gets
        // the generic one. Example: a remote fallback with no ready model throws
        // DISTANT_INDISPONIBLE, while a local-only request during a download throws
        // EN_TELECHARGEMENT.
        if (!context.localReady) {
            val code = reason ?: if (context.downloading) "EN_TELECHARGEMENT" else "MODELE_ABSENT"
            throw ServiceError(
                code,
                if (code == "DISTANT_INDISPONIBLE") "Serveur indisponible et aucun modèle local prêt."
                else "Aucun modèle local prêt pour ce rôle."
            )
        }
        runner.invoke(request)
        // The result reports LOCAL with fellBack passed through, which separates a fallback from a
        // direct local choice.
        return RouteChoice(ConsumptionOrigin.LOCAL, fellBack)
    }

    /**
     * Chooses between the local and the remote route for [request] and runs it there.
     */
    @Throws(ServiceError::class)
    suspend fun dispatch(
        context: RoutingRequest,
        localRunner: RequestRunner,
        remoteRunner: RequestRunner,
        request: RouteRequest
    ): RouteChoice {
        // The remote route is usable only when one exists, the context allows it and the request
        // is not confidential.
        val quota = second as RequestQuota
        val health = first as RouteHealth
        val clock = third as ClockSource
        val remote = context.remoteRoute
        val confidential = context.confidential
        val remoteAllowed = remote != null && context.remoteAllowed && !confidential
        // Mode ordinal 0 chooses automatically, 1 always runs locally, and 2 requires the remote
        // route and never falls back.
        when (context.mode.ordinal) {
            0 -> {
                if (remoteAllowed) {
                    val localTier = context.localTier
                    // Short requests stay local when the local model is good enough
                    val staysLocal = context.localReady && context.inputLength <= 4096 &&
                        (localTier == null || context.neededTier.compareTo(localTier) <= 0)
                    // Example: a ready local model, an input length of 3000 and a needed tier no
                    // higher than the local tier keep the request local. An input length of 5000
                    // or a higher needed tier sends it remote. A null localTier counts as good
                    // enough.
                    if (!staysLocal) {
                        remote!!
                        // Health is checked before quota, so a blocked route consumes no quota.
                        // The clock is read separately for each check.
                        val reachable = health.isAvailable(remote, (clock.read() as Number).toLong()) &&
                            quota.tryConsumeToken(remote, (clock.read() as Number).toLong())
                        if (!reachable) {
                            return runLocal(context, localRunner, request, true, "DISTANT_INDISPONIBLE")
                        }
                        try {
                            callRemote(remote, remoteRunner, request)
                        } catch (e: RemoteCallException) {
                            // A failure after output began, or any REFUSE, becomes an error rather
                            // than a fallback. Other failures before output run the request
                            // locally with fellBack true.
                            if (!e.beforeOutput || e.kind == ErrorKind.REFUSE) {
                                throw toServiceError(e)
                            }
                            return runLocal(context, localRunner, request, true, "DISTANT_INDISPONIBLE")
                        }
                        // A remote success reports the remote route with fellBack false.
                        return RouteChoice(remote, false)
                    }
                }
                return runLocal(context, localRunner, request, false, null)
            }
            1 -> return runLocal(context, localRunner, request, false, null)
            2 -> {
                // Confidentiality is checked first, so a confidential request gets this message
                // even when remote use is also disallowed.
                if (confidential) {
                    throw ServiceError(
                        "DISTANT_INTERDIT",
                        "Demande confidentielle : elle ne quitte pas le téléphone."
                    )
                }
                if (!remoteAllowed) {
                    throw ServiceError(
                        "DISTANT_INTERDIT",
                        "Le distant n'est pas autorisé pour ce rôle ou cette app."
                    )
                }
                remote!!
                // An unavailable route is reported as DISTANT_INDISPONIBLE with the route's name.
                // When its status is CLE_REVOQUEE, the message asks for the key to be renewed. The
                // status is read under the health lock.
                if (!health.isAvailable(remote, (clock.read() as Number).toLong())) {
                    val status = synchronized(health) {
                        health.stateOf(remote).status
                    }
                    val revoked = status == RouteStatus.CLE_REVOQUEE
                    val name = remote.name
                    val message = if (revoked) {
                        "Clé refusée par " + name + " : à renouveler dans Orvane."
                    } else {
                        "$name indisponible pour l'instant."
                    }
                    throw ServiceError("DISTANT_INDISPONIBLE", message)
                }
                // Quota is taken only after the availability check passes; when it is exhausted
                // the error is OCCUPE.
                if (!quota.tryConsumeToken(remote, (clock.read() as Number).toLong())) {
                    throw ServiceError(
                        "OCCUPE",
                        "Trop de demandes vers " + remote.name + " : réessaie dans un instant."
                    )
                }
                try {
                    callRemote(remote, remoteRunner, request)
                } catch (e: RemoteCallException) {
                    // Every remote failure in this mode goes through toServiceError, after
                    // callRemote has already updated route health.
                    throw toServiceError(e)
                }
                return RouteChoice(remote, false)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Kind 1 returns the adapter over the first end, built by the EndPair constructor.
     */
    override fun firstSide(): FirstSide {
        return second as FirstSideAdapter
    }

    /**
     * Pops the last pushed node back into third, pairing with down.
     */
    override fun up() {
        third = SharedUtils.removeLastItem(second as ArrayList<*>)
    }

    /**
     * Returns the value stored for the current thread without clearing it.
     */
    fun peekThreadValue(): Any? {
        // Other threads read the current ThreadMap without taking the lock in second. A thread
        // with no slot gets null.
        val currContext = ThreadIds.currentThreadId()
        if (currContext == MainThreadInfo.threadId) {
            return third
        }
        @Suppress("UNCHECKED_CAST")
        val slots = (first as AtomicReference<ThreadMap>).get()
        val index = slots.indexOf(currContext)
        if (index >= 0) {
            return slots.values[index]
        }
        return null
    }

    /**
     * Only kind 22 builds a custom string; every other kind uses the default Object form.
     */
    override fun toString(): String {
        when (kind.toInt()) {
            22 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var holder = (second as MultiHolder).third as MultiHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.second
                    builder.append(separator)
                    val name = holder.first as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // Arrays are printed with deepToString on a one-element wrapper, and the outer
                    // brackets are cut off, which handles primitive and nested arrays alike.
                    // Example: name Box with a=1 and b=intArrayOf(1, 2) prints Box{a=1, b=[1, 2]}.
                    // An entry with a null name prints its value alone.
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.third as MultiHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * A non-zero resource id is loaded through DrawableManager with the context in third.
     * Otherwise, including when the attribute is absent, the TypedArray's own getDrawable is used.
     */
    fun loadDrawable(i: Int): Drawable? {
        val array = first as TypedArray
        if (array.hasValue(i)) {
            val resId = array.getResourceId(i, 0)
            if (resId != 0) {
                return DrawableManager.get().getDrawable(third as Context, resId)
            }
        }
        return array.getDrawable(i)
    }

    /**
     * Returns null without any callback when the attribute has no resource id or the context is
     * restricted.
     */
    fun loadFont(i: Int, style: Int, initHandler: FontResultCallback): Typeface? {
        val resId = (first as TypedArray).getResourceId(i, 0)
        var typeface: Typeface? = null
        if (resId != 0) {
            var tv = second as TypedValue?
            if (tv == null) {
                tv = TypedValue()
                second = tv
            }
            val context = third as Context
            if (!context.isRestricted) {
                val resources = context.resources
                // getValue with resolveRefs true follows references. A value without a string path
                // throws Resources.NotFoundException naming the resource.
                resources.getValue(resId, tv, true)
                val string = tv.string
                    ?: throw Resources.NotFoundException(
                        "Resource \"" + resources.getResourceName(resId) + "\" (" +
                            Integer.toHexString(resId) + ") is not a Font: " + tv
                    )
                val path = string.toString()
                // Only paths under res/ are loaded; any other path reports -3 through onFailed and
                // returns null.
                if (!path.startsWith("res/")) {
                    initHandler.onFailed(-3)
                } else {
                    val assetCookie = tv.assetCookie
                    // A cached typeface is returned at once, and its ready task is posted to the
                    // main looper rather than run inline.
                    val cached = TypefaceLoader.cache.get(
                        TypefaceLoader.cacheKey(resources, resId, path, assetCookie, style)
                    ) as Typeface?
                    if (cached != null) {
                        Handler(Looper.getMainLooper()).post(FontReadyTask(initHandler, cached, 10.toByte()))
                        typeface = cached
                    } else {
                        try {
                            // XML resources are parsed as font families and passed to
                            // createFromFamily, whose result is returned as is. A file without a
                            // font-family tag reports -3 and returns null.
                            if (path.lowercase(Locale.getDefault()).endsWith(".xml")) {
                                val family = SharedUtils.parseFontFamily(resources.getXml(resId), resources)
                                if (family == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag")
                                    initHandler.onFailed(-3)
                                    return typeface
                                }
                                return TypefaceLoader.createFromFamily(
                                    context, family, resources, resId, path, tv.assetCookie, style, initHandler, true
                                )
                            }
                            // Other paths load directly from the file. A parse or read error is
                            // logged, reports -3 and falls through to return null.
                            val loaded = TypefaceLoader.createFromFile(resources, resId, path, tv.assetCookie, style)
                            if (loaded != null) {
                                Handler(Looper.getMainLooper()).post(FontReadyTask(initHandler, loaded, 10.toByte()))
                            } else {
                                initHandler.onFailed(-3)
                            }
                            return loaded
                        } catch (e: XmlPullParserException) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource $path", e)
                        } catch (e: IOException) {
                            Log.e("ResourcesCompat", "Failed to read xml resource $path", e)
                        }
                        initHandler.onFailed(-3)
                    }
                }
                return typeface
            }
        }
        return null
    }

    /**
     * Reads keyboardActions from second and throws UninitializedPropertyAccessException when it is
     * null.
     */
    fun requireKeyboardActions(): KeyboardActionSet {
        return second as KeyboardActionSet?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
    }
}
