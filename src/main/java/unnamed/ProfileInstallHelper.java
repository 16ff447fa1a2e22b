/*
 * Collects unrelated static helpers and small callbacks whose behaviour is chosen by the kind
 * byte. They cover HTTP protocol name parsing and encoding, request body charset handling,
 * typeface creation, snapshot entry and exit, remote server lookup, profile installer logging and a
 * lazily created ModelManager. The snapshot helpers share the thread-local current snapshot.
 * detachSnapshot clears an observer or enters a nested snapshot, and checkReusedSnapshot later
 * undoes that using the same two snapshots. The kind switches in onInstallResult, onDiagnostic and
 * toString are the only places that instances differ.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import okhttp3.Protocol;
import okio.Buffer;

public final class ProfileInstallHelper implements PassHandler, SampleWriter, ResultListener, IndexMapper {
    /**
     * Selects the variant for the switch-based methods. Kind 11 silences both logging callbacks,
     * and kinds 19–21, 24 and 25 get fixed toString forms.
     */
    public final byte kind;

    /**
     * Always sets kind 29, which matches no case below, so every kind switch takes its default
     * branch.
     */
    public ProfileInstallHelper(NodeStack heap) {
        this.kind = (byte) 29;
    }

    /**
     * Works in two passes: the first drops every HTTP_1_0 entry, and the second maps each
     * remaining Protocol to its value string, keeping the input order.
     */
    public static ArrayList filterProtocolNames(List protocols) {
        ArrayList filtered = new ArrayList();
        Iterator it = protocols.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next != Protocol.HTTP_1_0) {
                filtered.add(next);
            }
        }
        ArrayList names = new ArrayList(CollectionUtils.sizeOf(filtered));
        Iterator it2 = filtered.iterator();
        while (it2.hasNext()) {
            names.add(((Protocol) it2.next()).toString());
        }
        return names;
    }

    /**
     * Each remaining name is written as its String.length() followed by the string itself. The
     * result can only be decoded by reading the length first.
     */
    public static byte[] encodeProtocolNames(List protocols) throws EOFException {
        Buffer bytes = new Buffer();
        ArrayList names = filterProtocolNames(protocols);
        Iterator it = names.iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            bytes.writeByte(item.length());
            bytes.writeUtf8(item);
        }
        return bytes.readByteArray(bytes.size());
    }

    /**
     * Calling getClass on source fails fast with a NullPointerException when source is null.
     */
    public static FileBody createRequestBody(String source, MediaType contentType) {
        source.getClass();
        // The default charset is kept unless the media type names its own charset.
        Charset charset = Charsets.UTF_8;
        if (contentType != null) {
            Charset contentCharset = MediaType.charset(contentType);
            // When the type names no charset, "; charset=utf-8" is appended and the type is
            // reparsed, so "text/plain" becomes "text/plain; charset=utf-8". If reparsing throws,
            // the body is sent with no content type. Either way the encoding stays the default
            // charset.
            if (contentCharset == null) {
                String withCharset = contentType + "; charset=utf-8";
                try {
                    contentType = MediaType.parse(withCharset);
                } catch (IllegalArgumentException e) {
                    contentType = null;
                }
            } else {
                charset = contentCharset;
            }
        }
        byte[] src = source.getBytes(charset);
        src.getClass();
        int n = src.length;
        // The check covers the whole array, from offset 0 with count n, so it cannot fail for a
        // freshly encoded array.
        Preconditions.checkOffsetAndCount(src.length, 0L, n);
        return new FileBody(contentType, n, src);
    }

    public static Typeface createTypeface(String familyName, FontWeight weight, int style) {
        // The shared default typefaces are returned only for an upright style 0 with a null or
        // empty family name. An empty non-null name with another weight still reaches
        // Typeface.create below.
        if (style == 0 && Preconditions.areEqual(weight, FontWeight.NORMAL)) {
            if (familyName == null || familyName.length() == 0) {
                return Typeface.DEFAULT;
            }
        }
        if (style == 0 && Preconditions.areEqual(weight, FontWeight.BOLD)) {
            if (familyName == null || familyName.length() == 0) {
                return Typeface.DEFAULT_BOLD;
            }
        }
        // The named family is loaded upright and then given the exact weight. Style 1 alone turns
        // italic on. For example, "serif" with weight 700 and style 1 gives create(create("serif",
        // 0), 700, true).
        Typeface base = familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0);
        int weightValue = weight.weight;
        return Typeface.create(base, weightValue, style == 1);
    }

    /**
     * Matching is exact for the fixed names. Any name beginning with "h3", such as a draft suffix
     * form, maps to QUIC, OkHttp 4's HTTP/3. An unknown name is logged and yields null, so callers
     * must handle null.
     */
    public static Protocol parseProtocol(String name) {
        if (name.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        }
        if (name.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        }
        if (name.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        }
        if (name.equals("h2")) {
            return Protocol.HTTP_2;
        }
        if (name.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        }
        if (name.equals("quic")) {
            return Protocol.QUIC;
        }
        if (Strings.startsWith(name, "h3", false)) {
            return Protocol.QUIC;
        }
        Preconditions.ioFailure("Unexpected protocol: ".concat(name));
        return null;
    }

    public static Snapshot currentSnapshot() {
        // Reads the snapshot bound to the current thread, which may be null when none has been
        // entered.
        return (Snapshot) SnapshotKt.threadSnapshot.get();
    }

    /**
     * Pairs with checkReusedSnapshot. When the snapshot's id equals Clock.now(), the same snapshot
     * is reused and only its observer is cleared. Otherwise a nested snapshot with no observer is
     * created and entered. The caller must pass both the original and the returned snapshot to
     * checkReusedSnapshot afterwards.
     */
    public static Snapshot detachSnapshot(Snapshot snapshot) {
        if (snapshot instanceof MutableSnapshot) {
            MutableSnapshot mutableSnapshot = (MutableSnapshot) snapshot;
            if (mutableSnapshot.id == ThreadIds.currentThreadId()) {
                mutableSnapshot.readObserver = null;
                return snapshot;
            }
        }
        if (snapshot instanceof ReadonlySnapshot) {
            ReadonlySnapshot readonlySnapshot = (ReadonlySnapshot) snapshot;
            if (readonlySnapshot.id == ThreadIds.currentThreadId()) {
                readonlySnapshot.writeObserver = null;
                return snapshot;
            }
        }
        Snapshot nested = SnapshotKt.createNested(snapshot, null, false);
        // The value returned by enter is dropped. checkReusedSnapshot restores the original
        // snapshot directly instead.
        nested.enter();
        return nested;
    }

    public static Object runInSnapshot(ReadObserver readObserver, Function0 block) {
        Snapshot previous = (Snapshot) SnapshotKt.threadSnapshot.get();
        // Fast path: no new snapshot is made. The read observer is composed with the current one
        // for the duration of the block, and the finally block puts both observers back even if
        // the block throws.
        if (previous instanceof MutableSnapshot) {
            MutableSnapshot mutable = (MutableSnapshot) previous;
            if (mutable.id == ThreadIds.currentThreadId()) {
                ReadObserver oldRead = mutable.readObserver;
                ReadObserver oldWrite = mutable.writeObserver;
                try {
                    mutable.readObserver = SnapshotKt.composeObservers(readObserver, oldRead, true);
                    mutable.writeObserver = oldWrite;
                    return block.invoke();
                } finally {
                    mutable.readObserver = oldRead;
                    mutable.writeObserver = oldWrite;
                }
            }
        }
        Snapshot snapshot;
        // A current snapshot that is not a ParentSnapshot can nest directly. Otherwise a pooled
        // MutableSnapshot is reused when available, or a new one is built with previous as its
        // parent, which may be null.
        if (previous != null && !(previous instanceof ParentSnapshot)) {
            snapshot = previous.takeNestedSnapshot(readObserver);
        } else {
            MutableSnapshot pooled = (MutableSnapshot) SnapshotKt.pool.acquire();
            if (pooled != null) {
                pooled.reuse((ParentSnapshot) previous, readObserver, true, false);
                snapshot = pooled;
            } else {
                snapshot = new MutableSnapshot((ParentSnapshot) previous, readObserver, null, true, false);
            }
        }
        // The inner finally restores the previous thread snapshot before the outer finally
        // disposes the nested one, so the thread never points at a disposed snapshot.
        try {
            Snapshot restore = snapshot.enter();
            try {
                return block.invoke();
            } finally {
                Snapshot.restore(restore);
            }
        } finally {
            snapshot.dispose();
        }
    }

    private void onReset() {
    }

    private void onError(int i, Exception exc) {
    }

    /**
     * Calling getClass on value rejects null up front. The method returns the first RemoteServer
     * whose fileName equals the argument, or null when none matches.
     */
    public static RemoteServer serverByFileName(String value) {
        value.getClass();
        List entries = RemoteServer.ENTRIES;
        RemoteServer server = null;
        entries.getClass();
        Iterator arrayIterator = entries.iterator();
        while (true) {
            if (!arrayIterator.hasNext()) {
                break;
            }
            Object next = arrayIterator.next();
            if (((RemoteServer) next).fileName.equals(value)) {
                server = (RemoteServer) next;
                break;
            }
        }
        return server;
    }

    public static RemoteServer serverForRole(Role role) {
        RemoteServer server;
        role.getClass();
        // Ordinals 0 and 1 map to PROD and DEV. Ordinal 2 has no server and yields null, and
        // any other ordinal is reported as unreachable.
        switch (role.ordinal()) {
            case 0:
                server = RemoteServer.PROD;
                break;
            case 1:
                server = RemoteServer.DEV;
                break;
            case 2:
                return null;
            default:
                Preconditions.unreachable();
                return null;
        }
        return server;
    }

    /**
     * Undoes detachSnapshot. When no nested snapshot was made, the observer cleared there is put
     * back from callback. Otherwise the enclosing snapshot is made current again before the nested
     * one is disposed.
     */
    public static void checkReusedSnapshot(Snapshot enclosingSnapshot, Snapshot nestedSnapshot, ReadObserver callback) {
        if (enclosingSnapshot == nestedSnapshot) {
            if (enclosingSnapshot instanceof MutableSnapshot) {
                ((MutableSnapshot) enclosingSnapshot).readObserver = callback;
                return;
            } else if (enclosingSnapshot instanceof ReadonlySnapshot) {
                ((ReadonlySnapshot) enclosingSnapshot).writeObserver = callback;
                return;
            } else {
                Preconditions.warnAbout(enclosingSnapshot, "Non-transparent snapshot was reused: ");
                return;
            }
        }
        nestedSnapshot.getClass();
        Snapshot.restore(enclosingSnapshot);
        nestedSnapshot.dispose();
    }

    @Override
    public boolean canHandle(ModifierEntry state) {
        return false;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public boolean shouldHandle(ModifierEntry state) {
        // Handled only when the flag resolved for this pass's layout is set. The flag defaults to
        // false.
        return ContextHelpers.isSet(ContextHelpers.resolveFlag(ContextHelpers.layoutFor(state), false));
    }

    @Override
    public void writeSample(TreeNode node, long timestampMicros, DataSink sink, int writeOrder, boolean isFirst) {
        ModifierChain chain = node.nodes;
        Offset offset = (Offset) chain.owner;
        // The timestamp is converted into the owner's layout units first, because writeNode takes
        // ticks rather than microseconds. The order argument is always 1.
        long timestampLayoutTicks = offset.toLayoutUnits(timestampMicros);
        offset.writeNode(Offset.SAMPLE_KEY, timestampLayoutTicks, sink, 1, isFirst);
    }

    @Override
    public boolean handleEmpty(DataSink sampleProcessor, TreeNode currentState) {
        return false;
    }

    @Override
    public boolean canSkip(TreeNode node) {
        // A node with no semantics config can be skipped. Only a node whose config is merging must
        // be visited.
        SemanticsInfo mergedConfig = node.semanticsInfo();
        return !(mergedConfig != null && mergedConfig.merging);
    }

    @Override
    public void onInstallResult(int resultCode, Exception exception) {
        String message;
        // Kind 11 swallows every result. Other kinds turn the code into its installer result name.
        switch (this.kind) {
            case 11:
                return;
            default:
                switch (resultCode) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        message = "";
                        break;
                }
                // Codes 6, 7 and 8 are failures and are logged as errors together with the
                // exception. Every other code, including successes and unnamed codes, is only a
                // debug message.
                if (resultCode == 7 || resultCode == 8 || resultCode == 6) {
                    Log.e("ProfileInstaller", message, exception);
                    return;
                } else {
                    Log.d("ProfileInstaller", message);
                    return;
                }
        }
    }

    @Override
    public void onDiagnostic() {
        switch (this.kind) {
            case 11:
                return;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    @Override
    public int mapIndex(int index) {
        return index;
    }

    /**
     * Lazily creates the shared ModelManager. The second check inside the lock stops a thread that
     * waited for the lock from replacing an instance another thread just stored.
     */
    public final ModelManager getInstance(Context context) {
        context.getClass();
        ModelManager instance = ModelManager.instance;
        if (instance == null) {
            synchronized (this) {
                instance = ModelManager.instance;
                if (instance == null) {
                    instance = new ModelManager(context);
                    ModelManager.instance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public int mapOffset(int index) {
        return index;
    }

    @Override
    public String toString() {
        // Kinds 19–21 render as a CreationExtras key with the hex identity hash and the simple
        // type name. For example, a hash of 255 with kind 21 gives
        // "CreationExtras.Key@ff<Bundle>".
        switch (this.kind) {
            case 19: {
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                return StringFormat.concat("CreationExtras.Key@", hex, "<", Reflection.getOrCreateKotlinClass(StoreOwner.class).getSimpleName(), ">");
            }
            case 20: {
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                return StringFormat.concat("CreationExtras.Key@", hex, "<", Reflection.getOrCreateKotlinClass(DependencyTracker.class).getSimpleName(), ">");
            }
            case 21: {
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                return StringFormat.concat("CreationExtras.Key@", hex, "<", Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName(), ">");
            }
            case 24:
                return "SharingStarted.Eagerly";
            case 25:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    public ProfileInstallHelper(byte kind) {
        this.kind = kind;
    }
}
