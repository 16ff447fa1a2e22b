/*
 * Stand-in for Jetpack Compose's composer (ComposerImpl), under the one name that every caller
 * uses, with the method names of each of the code's dialects. It runs every body and never skips.
 * Remembered values live in slots of groups, found again by their key and position, so remembered
 * state survives recomposition. It records the states that a composition reads, and when one of
 * them changes it composes the content again on the main looper. Nodes that the content emits form
 * a tree of ComposeNode, which its host shows.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class Composer {
    /** The composers that are alive, to be told when a state that they read changes. */
    private static final Map<Composer, Boolean> LIVE = new WeakHashMap<>();

    /** The composer running a composition on this thread, which records the states read. */
    private static final ThreadLocal<Composer> CURRENT = new ThreadLocal<>();

    private static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        ComposeNode node;

        Group(int key) {
            this.key = key;
        }
    }

    private static final class Frame {
        final Group group;
        final boolean inserting;
        final boolean isNode;
        final long keyHash;
        final Map<Object, Object> locals;
        int childIndex;
        int slotIndex;
        ArrayList<ComposeNode> nodes;

        Frame(Group group, boolean inserting, boolean isNode, long keyHash, Map<Object, Object> locals) {
            this.group = group;
            this.inserting = inserting;
            this.isNode = isNode;
            this.keyHash = keyHash;
            this.locals = locals;
        }
    }

    /** lc dialect: whether the current group is new in this composition. */
    public boolean S;
    public boolean inserting;
    /** lc dialect: the hash of the current group's key path. */
    public long T;
    public long compoundKeyHash;
    public long compoundKey;

    public final ComposeNode root = new ComposeNode(null);
    private final Group rootGroup = new Group(0);

    {
        rootGroup.node = root;
    }
    private final ArrayList<Frame> frames = new ArrayList<>();
    /** Read on the composing thread, checked from any thread that changes a state. */
    private final Set<Object> reads = ConcurrentHashMap.newKeySet();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Object content;
    private Runnable onComposed;
    private final AtomicBoolean pending = new AtomicBoolean();

    /** Composes content now, and again each time a state that it read changes. */
    public final void setContent(Object content, Runnable onComposed) {
        this.content = content;
        this.onComposed = onComposed;
        synchronized (LIVE) {
            LIVE.put(this, Boolean.TRUE);
        }
        recompose();
    }

    /** Stops composing again; the content stays as it was last shown. */
    public final void dispose() {
        synchronized (LIVE) {
            LIVE.remove(this);
        }
        content = null;
    }

    public final void recompose() {
        pending.set(false);
        if (content == null) {
            return;
        }
        Composer previous = CURRENT.get();
        CURRENT.set(this);
        reads.clear();
        frames.clear();
        Frame top = new Frame(rootGroup, false, true, 0L, new IdentityHashMap<>());
        top.nodes = new ArrayList<>();
        frames.add(top);
        sync();
        try {
            invokeComposable(content, this, 1);
        } finally {
            finish(top);
            frames.clear();
            CURRENT.set(previous);
        }
        if (onComposed != null) {
            onComposed.run();
        }
    }

    /** Runs a composable lambda in any of the forms that the code writes them. */
    public static Object invokeComposable(Object lambda, Composer composer, int changed) {
        if (lambda instanceof ComposableContent) {
            return ((ComposableContent) lambda).f(composer, changed);
        }
        if (lambda instanceof Function2) {
            return ((Function2) lambda).invoke(composer, changed);
        }
        return invokeContent(lambda, ContentScope.INSTANCE, composer, changed);
    }

    /** Runs content that takes a scope (a row's, a button's), or a plain composable lambda. */
    public static Object invokeContent(Object lambda, Object scope, Composer composer, int changed) {
        if (lambda instanceof Reporter) {
            return ((Reporter) lambda).invoke(scope, composer, changed);
        }
        if (lambda instanceof Function3) {
            return ((Function3) lambda).invoke(scope, composer, changed);
        }
        if (lambda instanceof ComposableContent || lambda instanceof Function2) {
            return invokeComposable(lambda, composer, changed);
        }
        throw new IllegalArgumentException("not composable content: " + lambda);
    }

    /** Called by a state when it is read, so that its change composes this content again. */
    public static void stateRead(Object state) {
        Composer composer = CURRENT.get();
        if (composer != null) {
            composer.reads.add(state);
        }
    }

    /** Called by a state when it changes: each composition that read it runs again. */
    public static void stateChanged(Object state) {
        ArrayList<Composer> readers = new ArrayList<>();
        synchronized (LIVE) {
            for (Composer composer : LIVE.keySet()) {
                if (composer.reads.contains(state)) {
                    readers.add(composer);
                }
            }
        }
        for (Composer composer : readers) {
            composer.schedule();
        }
    }

    private void schedule() {
        if (pending.compareAndSet(false, true)) {
            main.post(this::recompose);
        }
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private void sync() {
        Frame frame = top();
        S = inserting = frame.inserting;
        T = compoundKeyHash = compoundKey = frame.keyHash;
    }

    private Group enter(int key, boolean isNode) {
        Frame parent = top();
        ArrayList<Group> siblings = parent.group.children;
        Group group = parent.childIndex < siblings.size() ? siblings.get(parent.childIndex) : null;
        boolean fresh = parent.inserting || group == null || group.key != key;
        if (fresh) {
            group = new Group(key);
            if (parent.childIndex < siblings.size()) {
                siblings.set(parent.childIndex, group);
            } else {
                siblings.add(group);
            }
        }
        parent.childIndex++;
        Frame frame = new Frame(group, fresh, isNode, Long.rotateLeft(parent.keyHash, 3) ^ key, parent.locals);
        frames.add(frame);
        sync();
        return group;
    }

    private void finish(Frame frame) {
        Group group = frame.group;
        while (group.children.size() > frame.childIndex) {
            group.children.remove(group.children.size() - 1);
        }
        while (group.slots.size() > frame.slotIndex) {
            group.slots.remove(group.slots.size() - 1);
        }
        if (frame.isNode) {
            group.node.children.clear();
            group.node.children.addAll(frame.nodes);
        }
    }

    private void exit() {
        Frame frame = frames.remove(frames.size() - 1);
        finish(frame);
        sync();
    }

    private ArrayList<ComposeNode> parentNodes() {
        for (int i = frames.size() - 2; i >= 0; i--) {
            Frame frame = frames.get(i);
            if (frame.isNode) {
                return frame.nodes;
            }
        }
        throw new IllegalStateException("no parent node");
    }

    /** The node that the current node group emits, which the setters update. */
    public final ComposeNode currentNode() {
        for (int i = frames.size() - 1; i >= 0; i--) {
            Frame frame = frames.get(i);
            if (frame.isNode) {
                return frame.group.node;
            }
        }
        return root;
    }

    // Groups.

    public final void startGroup(int key) {
        enter(key, false);
    }

    public final void startReplaceGroup(int key) {
        enter(key, false);
    }

    public final void startReplaceableGroup(int key) {
        enter(key, false);
    }

    public final void Y(int key) {
        enter(key, false);
    }

    public final Composer startRestartGroup(int key) {
        enter(key, false);
        return this;
    }

    /** Every body runs again with the whole content, so no group keeps a scope of its own. */
    public final RecomposeBlock endRestartGroup() {
        exit();
        return null;
    }

    public final void startDefaults() {
        enter(-127, false);
    }

    public final void endDefaults() {
        exit();
    }

    /** Defaults are always computed again, as nothing is skipped. */
    public final boolean getDefaultsInvalid() {
        return true;
    }

    /** Ends a group; where the code ends a restart group this way, it reads the (absent) scope. */
    public final RecomposeBlock endGroup() {
        exit();
        return null;
    }

    /** Ends a node when node is true, else a group. */
    public final void endGroup(boolean node) {
        exit();
    }

    public final Composer beginGroup(int key) {
        return startRestartGroup(key);
    }

    /** Ends a node when node is true, else a group. */
    public final void end(boolean node) {
        exit();
    }

    public final void q(boolean node) {
        exit();
    }

    /** Every body runs: nothing is skipped. */
    public final boolean shouldExecute(int parametersChanged, boolean flags) {
        return true;
    }

    public final boolean shouldCompose(int parametersChanged, boolean flags) {
        return true;
    }

    public final boolean P(int parametersChanged, boolean flags) {
        return true;
    }

    /** Reached only when a body is skipped, which the stand-in never does. */
    public final void skipToGroupEnd() {
    }

    public final void S() {
    }

    public final void skipGroup() {
    }

    public final boolean shouldRun(int parametersChanged, boolean flags) {
        return true;
    }

    // Remembered values.

    public final Object rememberedValue() {
        Frame frame = top();
        int index = frame.slotIndex++;
        ArrayList<Object> slots = frame.group.slots;
        return index < slots.size() ? slots.get(index) : SlotSentinel.EMPTY;
    }

    public final Object M() {
        return rememberedValue();
    }

    public final void updateRememberedValue(Object value) {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        int index = frame.slotIndex - 1;
        while (slots.size() <= index) {
            slots.add(SlotSentinel.EMPTY);
        }
        slots.set(index, value);
    }

    public final void h0(Object value) {
        updateRememberedValue(value);
    }

    public final Object storedValue() {
        return rememberedValue();
    }

    public final void storeValue(Object value) {
        updateRememberedValue(value);
    }

    /** Whether value differs from the one stored at this position, which it then replaces. */
    public final boolean changed(Object value) {
        Object previous = rememberedValue();
        if (previous == SlotSentinel.EMPTY || !Objects.equals(previous, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public final boolean changed(int value) {
        return changed((Object) value);
    }

    public final boolean changed(long value) {
        return changed((Object) value);
    }

    public final boolean changed(float value) {
        return changed((Object) value);
    }

    public final boolean changed(boolean value) {
        return changed((Object) value);
    }

    public final boolean changedInt(int value) {
        return changed((Object) value);
    }

    public final boolean changedFloat(float value) {
        return changed((Object) value);
    }

    public final boolean changedBoolean(boolean value) {
        return changed((Object) value);
    }

    public final boolean f(Object value) {
        return changed(value);
    }

    public final boolean hasChanged(Object value) {
        return changed(value);
    }

    /** Whether value is another instance than the one stored at this position. */
    public final boolean changedInstance(Object value) {
        Object previous = rememberedValue();
        if (previous != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public final boolean h(Object value) {
        return changedInstance(value);
    }

    // Nodes.

    public final void startNode() {
        enter(125, true);
        top().nodes = new ArrayList<>();
    }

    public final void startReusableNode() {
        startNode();
    }

    public final void a0() {
        startNode();
    }

    public final void createNode(Object factory) {
        Frame frame = top();
        frame.group.node = new ComposeNode(factory);
        parentNodes().add(frame.group.node);
    }

    public final void k(Object factory) {
        createNode(factory);
    }

    public final void useNode() {
        parentNodes().add(top().group.node);
    }

    public final void k0() {
        useNode();
    }

    // Composition locals.

    /** The value that the nearest provider gives local, else its default. */
    public final Object consume(Object local) {
        Map<Object, Object> locals = top().locals;
        if (locals.containsKey(local)) {
            return locals.get(local);
        }
        return local instanceof LocalKey ? ((LocalKey) local).defaultValue() : null;
    }

    public final Object j(Object local) {
        return consume(local);
    }

    /** Runs content with the given values provided to its locals. */
    public final void provide(LocalValue[] values, Object content, int changed) {
        startGroup(201);
        Frame frame = top();
        IdentityHashMap<Object, Object> locals = new IdentityHashMap<>(frame.locals);
        for (LocalValue value : values) {
            locals.put(value.local, value.value);
        }
        Frame scoped = new Frame(frame.group, frame.inserting, false, frame.keyHash, locals);
        frames.set(frames.size() - 1, scoped);
        invokeComposable(content, this, changed);
        frame.childIndex = scoped.childIndex;
        frame.slotIndex = scoped.slotIndex;
        frames.set(frames.size() - 1, frame);
        endGroup();
    }

    public final CompositionLocalMap currentCompositionLocalMap() {
        return new CompositionLocalMap(top().locals);
    }

    public final CompositionLocalMap l() {
        return currentCompositionLocalMap();
    }

    public final CompositionLocalMap currentLocalMap() {
        return currentCompositionLocalMap();
    }

    // The composition's parts that DispatchTask kind 5 swaps around one compose: the owner's state,
    // the recompose scope, the group keys and the provided locals.
    public Holder holder = new Holder();
    public Scope scope;
    public int[] groupKeys;
    public StateMap stateMap;

    /** Composes the content again. */
    public final void compose(Object content, Object invalidations) {
        recompose();
    }
}
