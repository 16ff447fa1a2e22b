/*
 * Acts as a tagged holder: the kind byte records which constructor built the object, and the
 * untyped value holds that constructor's payload, such as preferences, an HTTP client, a
 * LinkedHashMap of token buckets, a scope stack or a big-endian buffer. Each method casts value to
 * the type its constructor stored, so a method must be called only on a holder of the matching
 * kind, or the cast fails. Only accept and toString branch on kind; the other methods assume the
 * right payload. downloadVerified needs the kind-18 client, tryConsumeToken the default map, the
 * scope methods the kind-25 deque and skipBytes the kind-11 buffer, while runWithSubscriptions may
 * replace value with a promoted manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Magnifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;

public final class PayloadHolder implements PositionProvider, RemoteCall, ConnectionReporter, ChangeObserver,
        PermissionsCallback, IndexedSource, PairConsumer, LookupTable, RequestQuota {

    public static final Options EMPTY_OPTIONS = new Options(0, false, false, 0, 0);
    /**
     * Holder of kind 1 wrapping a nine-element float array; any holder of kind 1 prints as
     * Bradford through toString.
     */
    public static final PayloadHolder BRADFORD = new PayloadHolder(new float[]{0.8951F, -0.7502F,  0.0389F,
            0.2664F,  1.7135F, -0.0685F,
            -0.1614F,  0.0367F,  1.0296F}, (byte) 1);
    /**
     * Created lazily by getInstance with kind 0 and a null value.
     */
    public static PayloadHolder instance;
    /**
     * Records which constructor built the holder; only accept and toString read it.
     */
    public final byte kind;
    /**
     * Untyped payload whose runtime type depends on the constructor used; each method casts it to
     * the type it expects.
     */
    public Object value;

    public PayloadHolder(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }
    
    /**
     * The caller argument is not stored; only the request is kept, under kind 24, which the
     * default branch of accept reads.
     */
    public PayloadHolder(ClearDataCaller basePendingResult, ClearDataRequest resultCallback) {
        this.kind = (byte) 24;
        this.value = resultCallback;
    }

    /**
     * Kind 21 keeps only a weak reference, so this holder does not keep obj reachable.
     */
    public PayloadHolder(Object obj) {
        this.kind = (byte) 21;
        this.value = new WeakReference(obj);
    }

    public PayloadHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                // getClass() throws NullPointerException on a null context before anything is
                // stored.
                context.getClass();
                // Kind 14 stores private-mode (mode 0) preferences from the application context;
                // this is the form setEnabled expects.
                value = context.getApplicationContext().getSharedPreferences("reglages", Context.MODE_PRIVATE);
                break;
            default:
                // Every other kind stores the accessibility manager; the getClass call fails fast
                // if the service lookup returns null.
                Object systemService = context.getSystemService("accessibility");
                systemService.getClass();
                value = (AccessibilityManager) systemService;
                break;
        }
    }
    
    public PayloadHolder(LayoutDirectionHolder layoutDirectionHolder) {
        this.kind = 17;
        this.value = new LayoutBinding(LayoutDefaults.DEFAULT, layoutDirectionHolder);
    }

    /**
     * Chooses value by kind; any kind not listed gets a LinkedHashMap, which is the form
     * tryConsumeToken expects.
     */
    public PayloadHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                ValuesStore store = new ValuesStore();
                value = store;
                // A closed store is kept without being attached. An open one that is already
                // entered triggers CompositionErrors.fail; otherwise it is attached and marked
                // entered.
                if (!store.closed) {
                    if (store.entered) {
                        Preconditions.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.attach();
                    store.entered = true;
                    break;
                }
                break;
            case 15:
                value = BoxedValues.mutableStateOf(Boolean.FALSE);
                break;
            case 18:
                HttpClientBuilder builder = new HttpClientBuilder();
                // Builds the client used by downloadVerified: 15 seconds through timeoutSeconds, a
                // 60-second read timeout, and retry on failure.
                builder.timeoutSeconds(15L);
                builder.readTimeout = Durations.checked(60L, TimeUnit.SECONDS);
                builder.retryOnFailure = true;
                HttpClient client = new HttpClient(builder);
                value = client;
                break;
            case 25:
                // Stack of Long scopes read by peekScope, expectScope and assertScopeClosed; 16 is
                // only the initial capacity.
                value = new ArrayDeque(16);
                break;
            default:
                value = new LinkedHashMap();
                break;
        }
    }

    /**
     * Leaves value null; getInstance uses this constructor with kind 0.
     */
    public PayloadHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    public PayloadHolder(ByteBuffer byteBuffer) {
        kind = (byte) 11;
        value = byteBuffer;
        // Sets big-endian order on the caller's buffer object itself, so the order change is also
        // seen by anyone else holding that buffer.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }
    
    @Override
    public final long resolveOffset(RectF rectF, long windowSize, Direction densityHolder, long contentSize) {
        // value must be a Thunk yielding an OffsetValue whose packed long holds x in the high 32
        // bits and y in the low 32.
        long offset = ((OffsetValue) ((Function0) value).invoke()).packed;
        int i = rectF.left + ((int) (offset >> 32));
        int top = rectF.top + ((int) (offset & 4294967295L));
        // Each axis is aligned separately. x uses the high halves of contentSize and windowSize
        // plus the layout direction, and y uses the low halves with the flag fixed to true.
        // Example: offset (5 << 32) | 7 with rect left 10 and top 20 gives raw positions 15 and 27
        // before alignment.
        long i2 = ((long) DefaultValue.alignedPosition(i, (int) (contentSize >> 32), (int) (windowSize >> 32), densityHolder == Direction.Ltr) << 32)
                | (DefaultValue.alignedPosition(top, (int) (contentSize & 4294967295L), (int) (windowSize & 4294967295L), true) & 4294967295L);
        // The aligned x and y are repacked in the same high/low layout as the input offset.
        return i2;
    }

    /**
     * Creates the shared holder on the first call. The synchronized modifier and the block both
     * lock PayloadHolder.class, so concurrent first calls create a single instance.
     */
    public static synchronized PayloadHolder getInstance() {
        PayloadHolder instance;
        synchronized (PayloadHolder.class) {
            if (PayloadHolder.instance == null) {
                PayloadHolder.instance = new PayloadHolder((byte) 0, false);
            }
            instance = PayloadHolder.instance;
        }
        return instance;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            // Only kind 23 takes the first branch; every other kind, including 24, treats value as
            // a ClearDataRequest.
            switch (this.kind) {
                case 23: {
                    AppServiceClient client = (AppServiceClient) obj;
                    ResultSink resultSink = (ResultSink) obj2;
                    AppServiceProxy service = (AppServiceProxy) client.r();
                    ServiceRequest request = (ServiceRequest) value;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    int i = AppServiceParcels.LOADED;
                    // A leading 0 or 1 flags whether a request object follows, which lets a null
                    // request be written.
                    if (request == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }
                    try {
                        // Code 1 with flag 1 (one-way), so no reply parcel is passed; the finally
                        // recycles the parcel even if transact throws.
                        service.remote.transact(1, data, null, 1);
                    } finally {
                        data.recycle();
                    }
                    // The sink is completed with null only after transact has returned without
                    // throwing.
                    resultSink.complete(null);
                    return;
                }
                default: {
                    ClearDataClient client = (ClearDataClient) obj;
                    ResultSink resultSink2 = (ResultSink) obj2;
                    // The sink is wrapped in a binder that is written as the first item of the
                    // request, ahead of the ClearDataRequest; the request goes out with code 3.
                    ResultBinder resultBinder = new ResultBinder(resultSink2, (byte) 1);
                    ClearDataProxy service = (ClearDataProxy) client.r();
                    ClearDataRequest clearRequest = (ClearDataRequest) value;
                    Parcel request = service.obtainRequest();
                    int i2 = ParcelWriter.LOADED;
                    request.writeStrongBinder(resultBinder);
                    ParcelWriter.writeParcelable(request, clearRequest);
                    service.send(request, 3);
                    return;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, checked or not, is rethrown unchanged. The throw keyword here is
            // never reached, because rethrowUnchecked always throws, but it lets the method end
            // without a return.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final void onConnectionResult(ConnectionOutcome result) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.internal.BaseGmsClient) value;
        int statusCode = result.statusCode;
        // Status 0 takes the first path and returns. Any other status is passed to the listener of
        // the job in field o, and only when that job is not null.
        boolean success = statusCode == 0;
        if (success) {
            client.m(null, client.w);
            return;
        }
        ConnectionJob job = client.o;
        if (job != null) {
            ((Listener) job.listener).onEvent(result);
        }
    }

    @Override
    public final void checkFragmentView(Object obj) {
        Scope scope = (Scope) obj;
        HostedFragment fragment = (HostedFragment) value;
        // Throws only when obj is non-null and the held fragment is in dialog mode; a null obj or
        // a non-dialog fragment returns with no effect.
        if (scope != null) {
            if (fragment.dialogMode) {
                throw new IllegalStateException("Fragment " + fragment
                        + " did not return a View from onCreateView() or this was called before onCreateView().");
            }
        }
    }

    public final void setEnabled(Role role, boolean enabled) {
        SharedPreferences prefs = (SharedPreferences) value;
        role.getClass();
        // Stores the flag under "role." plus role.name(); for a constant X the key is role.X.
        // apply writes asynchronously and reports no failure to the caller.
        prefs.edit().putBoolean("role." + role.name(), enabled).apply();
    }

    @Override
    public final void onPermissionsResult(Object obj) {
        Map map = (Map) obj;
        FragmentHost fragmentManager = (FragmentHost) value;
        // Keys and values come from the same unmodified map, so index i of permissions lines up
        // with index i of results.
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] results = new int[arrayList.size()];
        for (int index = 0; index < arrayList.size(); index++) {
            // true maps to 0 and false maps to -1.
            results[index] = ((Boolean) arrayList.get(index)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Removes the oldest pending request, so results are matched to requests by arrival order
        // alone.
        PermissionRequest request = (PermissionRequest) fragmentManager.pendingPermissionRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.who;
        // An unknown fragment is only logged; a known one gets the permissions and their results.
        HostedFragment fragment = fragmentManager.fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    public final ValueState registerEmojiInitCallback() {
        EmojiSupport emoji = EmojiSupport.get();
        // Load state 1 is answered at once from the editor extras. Any other state registers a
        // callback and returns a value that starts as false.
        if (emoji.loadState() == 1) {
            EditorInfo outAttrs = new EditorInfo();
            emoji.updateEditorInfo(outAttrs);
            boolean emojiSpan = false;
            if (outAttrs.extras != null) {
                // Support is inferred only from updateEditorInfo having put the metadata-version
                // key into the extras.
                if (outAttrs.extras.containsKey("android.support.text.emoji.emojiCompat_metadataVersion")) {
                    emojiSpan = true;

                }
            }

            if (emojiSpan) {
                return new FixedBoolean(true);
            } else {
                return new FixedBoolean(false);
            }
        } else {
            MutableValue initialized = BoxedValues.mutableStateOf(Boolean.FALSE);
            // The callback receives this holder, the emoji instance and the very mutable value
            // that is returned.
            MultiHolder callback = new MultiHolder(this, emoji, initialized, (byte) 4);
            // Dispatched callbacks run on the main looper through an asynchronous handler.
            Handler handler = Handler.createAsync(Looper.getMainLooper());
            handler.getClass();
            HandlerExecutor executor = new HandlerExecutor(handler, (byte) 2);
            InitCallbackEntry entry = new InitCallbackEntry();
            entry.callback = callback;
            entry.executor = executor;
            ((ReadWriteLock) emoji.lock).writeLock().lock();
            try {
                // State 1 dispatches at once, state 2 dispatches with a failure, and any other
                // state queues the entry.
                if (emoji.state == 1) {
                    executor.execute(new InitCallbackTask(entry));
                } else if (emoji.state == 2) {
                    IllegalStateException illegalStateException = new IllegalStateException("Initialization failed prior to registering this callback, please add an initialization callback to the EmojiCompat.Config instead to see the cause.");
                    executor.execute(new InitCallbackTask(entry, illegalStateException));
                } else {
                    emoji.pendingCallbacks.add(entry);
                }
            } finally {
                ((ReadWriteLock) emoji.lock).writeLock().unlock();
            }
            return initialized;
        }
    }

    public final long getMagnifierSize() {
        Magnifier magnifier = (Magnifier) value;
        // Packs width in the high 32 bits and height in the low 32; for example width 100 and
        // height 40 give (100L << 32) | 40.
        return ((long) magnifier.getWidth()) << 32 | (((long) magnifier.getHeight()) & 4294967295L);
    }

    @Override
    public final ListItem get(int i) {
        // The index is ignored, so every position yields the same held item.
        return (ListItem) value;
    }
    
    public final boolean tryConsumeToken(ConsumptionOrigin consumptionOrigin, long now) {
        // Locks the holder because value is a plain LinkedHashMap shared by every caller.
        synchronized(this) {
            consumptionOrigin.getClass();
            LinkedHashMap buckets = (LinkedHashMap) value;
            TokenBucket bucket = (TokenBucket) buckets.get(consumptionOrigin);
            // A new origin starts with a full bucket of 20 tokens stamped at now.
            if (bucket == null) {
                bucket = new TokenBucket();
                bucket.tokens = 20.0d;
                bucket.updatedAt = now;
                buckets.put(consumptionOrigin, bucket);
            }
            // Example: 0.2 tokens and 2000 ms since the last update give 0.2 + 2000 * 30 / 60000 =
            // 1.2, so the call succeeds and leaves 0.2.
            double before = bucket.tokens;
            // Refills 30 tokens per minute, capped at 20
            bucket.tokens = Math.min(20.0d, before + ((now - bucket.updatedAt) * 30L) / 60000.0);
            bucket.updatedAt = now;
            double refilled = bucket.tokens;
            // Below one token the call is refused and nothing is deducted, but the refill
            // timestamp has already moved to now.
            if (refilled < 1.0d) {
                return false;
            }
            bucket.tokens = refilled - 1.0d;
            return true;
        }
    }

    public final Object runWithSubscriptions(Channel channel0, Function0 block) {
        // A null value marks a disposed manager, which is reported through ManagerErrors.fail.
        if (((SubscriptionManager) value) == null) {
            Preconditions.fail("Called runAndWatch on a manager that has been disposed of");
        }
        SubscriptionManager manager = (SubscriptionManager) value;
       
        if (manager instanceof SingleSubscriptionManager) {
            SingleSubscriptionManager single = (SingleSubscriptionManager) manager;

            Channel channel = single.channel;
            // A single-channel manager already bound to a different channel is promoted to a
            // multi-channel one before running. An unbound manager, or one bound to the same
            // channel, is reused as is.
            if (channel != null && !channel.equals(channel0)) {
                MultiSubscriptionManager tracker = new MultiSubscriptionManager();
                Channel channel2 = single.channel;
                if (channel2 == null) {
                    Preconditions.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                DependencySet dependencySet = single.dependencies;
                ArrayList arrayList = tracker.entries;
                // Without a dependency set only the root is carried over. Otherwise every occupied
                // element is carried over, each paired with the old channel.
                if (dependencySet == null) {
                    Object root = single.root;
                    root.getClass();
                    arrayList.add(new SubscriptionEntry(root, channel2));
                } else {
                    Object[] elements = dependencySet.elements;
                    long[] metadata = dependencySet.metadata;
                    // lastGroup is metadata.length - 2, so the final metadata word is never read,
                    // and a set with fewer than two words adds nothing.
                    int lastGroup = metadata.length - 2;
                    // Walks the occupied slots of the set, eight control bytes per metadata word
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // A word is skipped without a per-byte scan when every byte has its
                            // top bit set and its low bit clear. Such a word holds no byte below
                            // 128, so no occupied slot is missed.
                            if ((word & ((~word) << 7) & -9187201950435737472L) != -9187201950435737472L) {
                                // count is 8 for every group before lastGroup and 7 for lastGroup:
                                // at group == lastGroup, ~0 is -1, and -1 >>> 31 is 1.
                                int count = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    // A control byte below 128 marks an occupied slot, whose
                                    // element sits at index group * 8 + slot.
                                    if ((255 & word) < 128) {
                                        Object element = elements[(group << 3) + slot];
                                        arrayList.add(new SubscriptionEntry(element, channel2));
                                    }
                                    word >>= 8;
                                }
                                // A short count happens only on lastGroup, so this ends the walk.
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // The new tracker is activated before the single manager is disposed, and then it
                // replaces that manager in value.
                tracker.activate();
                single.dispose();
                value = tracker;
            }
        }

        SubscriptionManager current = (SubscriptionManager) value;
        ReadObserver observer = current.readObserverFor(channel0);
        // The nested snapshot gets the read observer that the current manager gives channel0.
        Snapshot nested = SnapshotKt.threadSnapshot.get().takeNestedSnapshot(observer);
        // begin runs before the snapshot is entered. end runs only when block returns normally,
        // while the finally blocks restore the previous snapshot and dispose the nested one even
        // when block throws.
        current.begin(channel0);
        Object result;
        try {
            Snapshot previous = nested.enter();
            try {
                result = block.invoke();
            } finally {
                Snapshot.restore(previous);
            }
        } finally {
            nested.dispose();
        }
        current.end();
        return result;
    }

    public final void skipBytes(int i) {
        // A negative count is reported through Logger.invalidArgument and leaves the position
        // unchanged.
        if (i < 0) {
            Preconditions.illegalArgument(StringFormat.concat("Cannot skip negative amount: ", i));
            return;
        };
    
        ByteBuffer buffer = (ByteBuffer) value;
        // Buffer.position throws IllegalArgumentException if the new position would pass the
        // limit.
        buffer.position(buffer.position() + i);
    }
    
    public final void downloadVerified(ModelFile modelFile, File dossier, Function0 cancelled, Function2 onProgress) {
        try {
            long taille = modelFile.size;
            String nom = modelFile.name;
            dossier.getClass();
            File finalFile = new File(dossier, nom);
            // An existing final file of exactly the expected size is accepted without a hash
            // check.
            if (finalFile.isFile() && finalFile.length() == taille) return;
            dossier.mkdirs();
            long libres = dossier.getUsableSpace();
            // Only bytes still missing count toward the space check; the length of any part file
            // is subtracted.
            long restant = taille - (new File(dossier, nom + ".part").isFile() ? new File(dossier, nom + ".part").length() : 0);
            // Requires room for the missing bytes plus 10%. For example, size 1,000,000,000 with
            // 400,000,000 already in the part file needs 660,000,000 free. Reported free space of
            // 0 skips the check.
            if (libres >= 1 && libres < restant + restant / 10)
                throw new DownloadException("Espace insuffisant : " + (restant / 1_000_000) + " Mo \u00e0 \u00e9crire, " +
                        (libres / 1_000_000) + " Mo libres.");
            int t;
            // At most two attempts. Only a hash mismatch leads to the second, because HTTP and I/O
            // errors propagate out of the method.
            for (t = 0; t < 2; t++) {
                File part = new File(dossier, nom + ".part");
                long dejaFait = part.isFile() ? part.length() : 0;
                // A part file larger than the expected size cannot be resumed, so it is discarded.
                if (dejaFait > taille) { part.delete(); dejaFait = 0; }

                // A part file already at full size skips the request and goes straight to hashing.
                if (dejaFait != taille) {
                    RequestBuilder req = new RequestBuilder((byte) 6);
                    req.url(modelFile.url);
                    // Resumes with a Range header starting at the first missing byte.
                    if (dejaFait > 0) req.header("Range", "bytes=" + dejaFait + "-");
                    HttpRequest request = new HttpRequest(req);
                    HttpCall call = new HttpCall((HttpClient) value, request);

                    try (HttpResponse response = call.execute()) {
                        boolean reprise = response.code == 206;
                        if (!response.successful) {
                            throw new IOException("HTTP " + response.code + " pour " + nom);
                        }

                        // Any success code other than 206 restarts writing at 0, and setLength
                        // then truncates the old part file.
                        if (!reprise) dejaFait = 0;
                        try (RandomAccessFile fichier = new RandomAccessFile(part, "rw")) {
                            fichier.setLength(dejaFait);
                            fichier.seek(dejaFait);
                            InputStream flux = response.body.source().inputStream();
                            byte[] tampon = new byte[1 << 18];
                            int n;
                            long fait = dejaFait;
                            while (true) {
                                // Cancellation is checked before each read, so it can stop the
                                // loop between chunks. Progress is reported as bytes written so
                                // far against the expected size.
                                if ((Boolean) cancelled.invoke()) throw new IOException("T\u00e9l\u00e9chargement annul\u00e9");
                                if ((n = flux.read(tampon)) < 0) break;
                                fichier.write(tampon, 0, n);
                                fait += n;
                                onProgress.invoke(fait, taille);
                            }
                            // A stream that ends short of, or runs past, the expected size fails
                            // this attempt with an IOException.
                            if (fait != taille)
                                throw new IOException("T\u00e9l\u00e9chargement interrompu \u00e0 " + fait + " / " + taille + " octets");
                        }
                    }
                }

                // Vérification SHA-256
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                try (InputStream flux = new FileInputStream(part)) {
                    byte[] tampon;
                    tampon = new byte[1 << 20];
                    int n;
                    while ((n = flux.read(tampon)) >= 0) md.update(tampon, 0, n);
                }
                StringBuilder sb2 = new StringBuilder();
                // Builds the lowercase hex form of the digest, two digits per byte, to compare
                // with the expected string in modelFile.sha256.
                for (byte o : md.digest()) sb2.append(String.format("%02x", o));
                if (sb2.toString().equals(modelFile.sha256)) {
                    if (!part.renameTo(finalFile)) throw new DownloadException("Renommage impossible : " + finalFile.getName());
                    return;
                }
                // On a mismatch the part file is deleted, so the second attempt downloads from
                // byte 0; a second mismatch throws.
                part.delete();
                if (t == 1) throw new DownloadException("Empreinte SHA-256 incorrecte pour " + nom);
            }
            // Never reached, because each pass through the loop either returns or throws on the
            // second attempt.
            Preconditions.unreachable("inaccessible");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    
    public final void assertScopeClosed() throws IOException {
        // Throws while any scope remains on the stack, reporting the stack depth and the top
        // scope.
        ArrayDeque arrayDeque = (ArrayDeque) value;
        if (!arrayDeque.isEmpty()) {
            throw new IOException("data item not completed, stackSize: " + arrayDeque.size() + " scope: " + peekScope());
        }
    }
    
    /**
     * Returns quietly when the top scope equals l or is anything other than -1 and -2. It throws
     * only when the top is -1 or -2 and differs from l. An empty stack reads as 0.
     */
    public final void expectScope(long l) throws IOException {
        long pop = 0;

        pop = peekScope();
        if (pop != l) {
            if (pop != -1 && pop != -2) {
                return;
            }

            throw new IOException("expected non-string scope or scope " + l + " but found " + pop);
        }
    }

    public final long peekScope() {
        ArrayDeque arrayDeque = (ArrayDeque) value;
        // An empty stack reports 0 rather than failing; otherwise the top Long is read without
        // being removed.
        if (arrayDeque.isEmpty()) {
            return 0;
        }
        return ((Long) arrayDeque.peek()).longValue();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through unchanged and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
