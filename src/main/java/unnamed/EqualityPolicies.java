/*
 * Bundles many small behaviours into one class whose byte kind picks a variant, shared as
 * constants such as REFERENTIAL and STRUCTURAL. Instances serve as equality policies, spacing and
 * centred-arrangement strategies, SSLSocket matchers and adapters, a window-metrics calculator and
 * a drawable-drawing composable. Static helpers build ByteSequence values, a PackedFloatRange, and
 * a Pair that splits candidate pattern names into released ones and ones still held
 * with their times. Kind matters only in areEqual and toString; every other method behaves the
 * same for all instances.
 */
package unnamed;

import kotlin.collections.SetsKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class EqualityPolicies implements EqualityPolicy, SpacingProvider, SocketMatcher, EquivalenceCheck, SocketAdapterFactory, WindowMetricsCalculator, HorizontalArrangement, VerticalArrangement, DrawableContent, ArrangementSpec, CenterArrangement {
    public static final EqualityPolicies KIND_0 = new EqualityPolicies((byte) 0);
    public static final EqualityPolicies KIND_1 = new EqualityPolicies((byte) 1);
    public static final EqualityPolicies REFERENTIAL = new EqualityPolicies((byte) 3);
    public static final EqualityPolicies KIND_4 = new EqualityPolicies((byte) 4);
    public static final EqualityPolicies KIND_5 = new EqualityPolicies((byte) 5);
    public static final EqualityPolicies KIND_6 = new EqualityPolicies((byte) 6);
    public static final EqualityPolicies KIND_7 = new EqualityPolicies((byte) 7);
    public static final EqualityPolicies KIND_8 = new EqualityPolicies((byte) 8);
    public static final EqualityPolicies KIND_9 = new EqualityPolicies((byte) 9);
    public static final EqualityPolicies KIND_10 = new EqualityPolicies((byte) 10);
    public static final VariantPolicy VARIANT_0 = new VariantPolicy((byte) 0);
    public static final VariantPolicy VARIANT_1 = new VariantPolicy((byte) 1);
    public static final VariantPolicy VARIANT_2 = new VariantPolicy((byte) 2);
    public static final VariantPolicy VARIANT_3 = new VariantPolicy((byte) 3);
    public static final EqualityPolicies STRUCTURAL = new EqualityPolicies((byte) 12);
    public static final EqualityPolicies KIND_13 = new EqualityPolicies((byte) 13);
    public static final AuxiliaryPolicy AUXILIARY_4 = new AuxiliaryPolicy((byte) 4);
    public static final AuxiliaryPolicy AUXILIARY_5 = new AuxiliaryPolicy((byte) 5);
    public static final EqualityPolicies KIND_15 = new EqualityPolicies((byte) 15);
    public static final AuxiliaryPolicy AUXILIARY_7 = new AuxiliaryPolicy((byte) 7);
    public static final EqualityPolicies KIND_17 = new EqualityPolicies((byte) 17);
    public static final DefaultWindowMetrics DEFAULT_WINDOW_METRICS = new DefaultWindowMetrics();
    // LazyValue's mark for a value not computed yet; its kind is unknown, and any kind but 3, 12
    // and 26 behaves the same.
    public static final EqualityPolicies UNINITIALIZED = new EqualityPolicies((byte) 2);
    /**
     * Read only by areEqual and toString: 3 compares by identity, other kinds use
     * Preconditions.areEqual, and only 3, 12 and 26 get their own names.
     */
    public final byte kind;
    public EqualityPolicies() {
        this((byte) 27);
        new GrowableList(16);
        new MultiMap();
    }

    public EqualityPolicies(byte kind) {
        this.kind = kind;
    }


    /**
     * Each pair of hex digits becomes one byte, with the high digit shifted left by four: "0aff"
     * has length 4 and yields the bytes 0x0a and 0xff. An odd length goes to Checks.error, and if
     * that returns, the result is null.
     */
    public static ByteSequence decodeHex(String hex) {
        if (hex.length() % 2 == 0) {
            int length = hex.length();
            byte[] bytes = new byte[length / 2];
            for (int index = 0; index < length; index += 2) {
                bytes[index / 2] = (byte)((Preconditions.hexDigitValue(hex.charAt(index)) << 4) + Preconditions.hexDigitValue(hex.charAt(index + 1)));
            }
            return new ByteSequence(bytes);
        }
        Preconditions.error("Unexpected hex string: ".concat(hex));
        return null;
    }

    /**
     * Calling getClass first makes a null string throw NullPointerException before any work; the
     * bytes use Charsets.UTF_8, and the source string is kept in text beside them.
     */
    public static ByteSequence encodeString(String string) {
        string.getClass();
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        Objects.requireNonNull(bytes);
        ByteSequence result = new ByteSequence(bytes);
        result.text = string;
        return result;
    }

    /**
     * Checks offset 0 with a count equal to the array length, which always fits, then builds from
     * the range 0 to length; a null array throws at bytes.length.
     */
    public static ByteSequence copyOf(byte[] bytes) {
        int length = bytes.length;
        Preconditions.checkOffsetAndCount(bytes.length, 0L, length);
        return new ByteSequence(ArrayUtils.copyOfRange(bytes, 0, length));
    }

    /**
     * Orphans are the installed files less the plan's files and the resolved entries' files. Each
     * orphan gets a time from storedTimes, or now when absent, and is released when every
     * catalogue entry holding it is in a fully installed family, or when now minus its time
     * reaches 86400000.
     */
    public static Pair splitOrphans(Catalogue catalogue, Plan plan, Collection resolved, Set<String> installed, LinkedHashMap<String, Long> storedTimes, long now) {
        Set<String> plannedFiles = plan.files.keySet();
        ArrayList<String> resolvedFiles = new ArrayList<String>();
        for (ModelEntry model : (Iterable<ModelEntry>) resolved) {
            ArrayList<ModelFile> files = model.files;
            ArrayList<String> names = new ArrayList<String>(CollectionUtils.sizeOrDefault(files));
            int count = files.size();
            for (int i = 0; i < count; ++i) {
                ModelFile file = files.get(i);
                names.add(file.name);
            }
            CollectionUtils.addAll(names, resolvedFiles);
        }
        Set<String> orphans = SetsKt.minus(installed, SetsKt.plus(plannedFiles, resolvedFiles));
        // Group the plan's entries by family, keeping their order
        LinkedHashMap<String, List<ModelEntry>> entriesByFamily = new LinkedHashMap<String, List<ModelEntry>>();
        for (Object object : plan.items) {
            ModelEntry model = (ModelEntry) object;
            String family = model.family;
            List<ModelEntry> familyEntries = entriesByFamily.get(family);
            if (familyEntries == null) {
                familyEntries = new ArrayList<ModelEntry>();
                entriesByFamily.put(family, familyEntries);
            }
            familyEntries.add(model);
        }
        // Keep only families whose files are all installed
        LinkedHashMap<String, List<ModelEntry>> installedFamilies = new LinkedHashMap<String, List<ModelEntry>>();
        // The labelled continue drops a family at its first missing file in any of its entries,
        // so that family is never put; a family whose entries hold no files passes.
        block10: for (Map.Entry<String, List<ModelEntry>> entry : entriesByFamily.entrySet()) {
            for (ModelEntry model : entry.getValue()) {
                ArrayList<ModelFile> files = model.files;
                int fileCount = files.size();
                for (int i = 0; i < fileCount; ++i) {
                    ModelFile file = files.get(i);
                    if (installed.contains(file.name)) continue;
                    continue block10;
                }
            }
            installedFamilies.put(entry.getKey(), entry.getValue());
        }
        Set<String> installedFamilyNames = installedFamilies.keySet();
        int capacity = MapUtils.capacityFor(CollectionUtils.sizeOrDefault(orphans));
        LinkedHashMap<String, Long> times = new LinkedHashMap<String, Long>(capacity < 16 ? 16 : capacity);
        for (String name : orphans) {
            Long l = storedTimes.get(name);
            // A missing time becomes now, so its difference below is 0, and such a name is
            // released only through the fully-installed path.
            times.put(name, l != null ? l.longValue() : now);
        }
        LinkedHashMap<String, Long> releasedTimes = new LinkedHashMap<String, Long>();
        for (Map.Entry<String, Long> entry : times.entrySet()) {
            String fileName = entry.getKey();
            long time = entry.getValue().longValue();
            ArrayList<ModelEntry> catalogueEntries = catalogue.entries;
            ArrayList<ModelEntry> containing = new ArrayList<ModelEntry>();
            int entryCount = catalogueEntries.size();
            // Collects each catalogue entry that holds a file with this name; the break stops
            // scanning an entry at its first match, so an entry is added once even if the name
            // repeats in it.
            for (int i = 0; i < entryCount; ++i) {
                ModelEntry model = catalogueEntries.get(i);
                ArrayList<ModelFile> files = model.files;
                int fileCount = files.size();
                for (int p = 0; p < fileCount; ++p) {
                    if (!files.get(p).name.equals(fileName)) continue;
                    containing.add(model);
                    break;
                }
            }
            // An empty match list counts as not all installed, so a name found in no catalogue entry
            // depends on its time alone.
            boolean allInstalled = !containing.isEmpty();
            for (ModelEntry model : containing) {
                if (installedFamilyNames.contains(model.family)) continue;
                allInstalled = false;
                break;
            }
            // Unless all its entries are in fully installed families, a name is released only a
            // day after its time
            if (!allInstalled && now - time < 86400000L) continue;
            releasedTimes.put(entry.getKey(), entry.getValue());
        }
        Set<String> released = releasedTimes.keySet();
        // released is a key-set view of releasedTimes; remaining copies times and drops those keys,
        // so each orphan lands on exactly one side.
        LinkedHashMap<String, Long> remaining = new LinkedHashMap<String, Long>(times);
        remaining.keySet().removeAll(released);
        Map remainingTimes = MapUtils.toReadOnly(remaining);
        return new Pair(released, remainingTimes);
    }

    /**
     * Passes the raw IEEE bits of 0.0f and positive infinity as longs; the mask keeps only the low
     * 32 bits, so the value is never sign-extended.
     */
    public static PackedFloatRange createFloatRange(List list) {
        return new PackedFloatRange(list, (long)Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL, (long)Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xFFFFFFFFL);
    }

    @Override
    public final float getSpacing() {
        return 0.0f;
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        String string = socket.getClass().getName();
        return Strings.startsWith(string, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final boolean areEqual(Object proposed, Object current) {
        // Kind 3 compares by reference, so two equal but distinct objects count as different;
        // every other kind uses Preconditions.areEqual.
        switch (this.kind) {
            case 3: {
                return proposed == current;
            }
        }
        return Preconditions.areEqual(proposed, current);
    }

    @Override
    public final SocketAdapter createPlatformSocketAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class cls;
        Class clazz = cls = socket.getClass();
        // Walks up from the socket's concrete class to a class whose simple name is
        // OpenSSLSocketImpl; reaching the top without one throws AssertionError naming the
        // starting class, which clazz keeps.
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls != null) continue;
            throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + clazz);
        }
        return new AndroidSocketAdapter(cls);
    }

    @Override
    public final void arrange(ScreenDensity density, int totalSize, int[] sizes, Direction layoutDirection, int[] outPositions) {
        // Only Ltr passes false as the last argument; any other direction, null included, passes
        // true.
        if (layoutDirection == Direction.Ltr) {
            ArrangementMath.placeCentered(totalSize, sizes, outPositions, false);
            return;
        }
        ArrangementMath.placeCentered(totalSize, sizes, outPositions, true);
    }

    @Override
    public final WindowBounds computeWindowMetrics(Context context, CoroutineKeys keys) {
        Object windowManager = context.getSystemService(WindowManager.class);
        float density = context.getResources().getDisplayMetrics().density;
        return new WindowBounds(Objects.requireNonNull(((WindowManager)windowManager).getCurrentWindowMetrics().getBounds()), density);
    }

    @Override
    public final void placeVertical(ScreenDensity density, int totalSize, int[] sizes, int[] outPositions) {
        ArrangementMath.placeCentered(totalSize, sizes, outPositions, false);
    }

    public final void DrawDrawable(Drawable drawable, Composer composer, int i) {
        composer.beginGroup(257732500);
        // Bit 4 marks the drawable as changed and bit 2 as unchanged, merged with the caller's
        // flags in i; shouldRun gets bit 1 and whether the low two bits differ from 2.
        int changed = (composer.hasChanged(drawable) ? 4 : 2) | i;
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            UiModifier filled = SizeModifiers.fill(ModifierRoot.INSTANCE, Dimensions.FILL);
            boolean drawableChanged = composer.hasChanged(drawable);
            Object drawCallback = composer.storedValue();
            // The stored DrawCallback is reused across runs and rebuilt only when the drawable
            // changed or the slot holds SlotSentinel.EMPTY.
            if (drawableChanged || drawCallback == SlotSentinel.EMPTY) {
                drawCallback = new DrawCallback(drawable, (byte) 21);
                composer.storeValue(drawCallback);
            }
            Spacers.spacer(DrawModifiers.drawWith(filled, (Function1) drawCallback), composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endGroup();
        // A non-null scope gets a RestartLambda holding this, the drawable and the same flags i.
        if (scope != null) {
            scope.updater = new RestartLambda((byte) 16, i, this, drawable);
        }
    }

    public final AccessRegistry getInstance(Context context) {
        context.getClass();
        var current = AccessRegistry.instance;
        // Double-checked creation: AccessRegistry.instance is read without a lock, then read again
        // under the lock on this before one is created, so callers sharing that lock never create
        // two.
        if (current == null) {
            AccessRegistry created;
            synchronized (this) {
                created = AccessRegistry.instance;
                if (created == null) {
                    created = new AccessRegistry(
                        context);
                    AccessRegistry.instance = created;
                }
            }
            return created;
        }
        return current;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3: {
                return "ReferentialEqualityPolicy";
            }
            case 12: {
                return "StructuralEqualityPolicy";
            }
            case 26: {
                return "Arrangement#Center";
            }
        }
        return super.toString();
    }
}
