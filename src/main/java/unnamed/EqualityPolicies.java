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
        long[] longs = LongArrays.EMPTY;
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
        ByteSequence empty = ByteSequence.EMPTY;
        int length = bytes.length;
        Preconditions.checkOffsetAndCount(bytes.length, 0L, length);
        return new ByteSequence(ArrayUtils.copyOfRange(bytes, 0, length));
    }

    /**
     * Candidates are currentSelection less the rule index names and expanded. Each
     * candidate gets a time from effectiveTime, or maxCooldown when absent, and is released when
     * every catalog group naming it is fully selected, or when maxCooldown minus its time reaches
     * 86400000.
     */
    public static Pair buildSelection(Catalogue catalog, Plan rules, Collection allowed, Set<String> currentSelection, LinkedHashMap<String, Long> effectiveTime, long maxCooldown) {
        Set<String> indexedNames = rules.files.keySet();
        ArrayList<String> expanded = new ArrayList<String>();
        for (ModelEntry group : (Iterable<ModelEntry>) allowed) {
            ArrayList<ModelFile> patterns = group.files;
            ArrayList<String> stringList = new ArrayList<String>(CollectionUtils.sizeOrDefault(patterns));
            int intSize = patterns.size();
            for (int i = 0; i < intSize; ++i) {
                ModelFile p = patterns.get(i);
                stringList.add(p.name);
            }
            CollectionUtils.addAll(stringList, expanded);
        }
        Set<String> candidates = SetsKt.minus(currentSelection, SetsKt.plus(indexedNames, expanded));
        // Group the rule entries by name, keeping their order
        LinkedHashMap<String, List<ModelEntry>> groupsByName = new LinkedHashMap<String, List<ModelEntry>>();
        for (Object object : rules.items) {
            ModelEntry group = (ModelEntry) object;
            String name = group.family;
            List<ModelEntry> sameName = groupsByName.get(name);
            if (sameName == null) {
                sameName = new ArrayList<ModelEntry>();
                groupsByName.put(name, sameName);
            }
            sameName.add(group);
        }
        // Keep only names whose patterns are all in the current selection
        LinkedHashMap<String, List<ModelEntry>> fullySelected = new LinkedHashMap<String, List<ModelEntry>>();
        // The labelled continue drops a name at its first unselected pattern in any of its groups,
        // so that name is never put; a name whose groups hold no patterns passes.
        block10: for (Map.Entry<String, List<ModelEntry>> entry : groupsByName.entrySet()) {
            for (ModelEntry group : entry.getValue()) {
                ArrayList<ModelFile> patterns = group.files;
                int selectedPatternsCount = patterns.size();
                for (int i = 0; i < selectedPatternsCount; ++i) {
                    ModelFile p = patterns.get(i);
                    if (currentSelection.contains(p.name)) continue;
                    continue block10;
                }
            }
            fullySelected.put(entry.getKey(), entry.getValue());
        }
        Set<String> knownGroupNames = fullySelected.keySet();
        int capacity = MapUtils.capacityFor(CollectionUtils.sizeOrDefault(candidates));
        LinkedHashMap<String, Long> lastUsed = new LinkedHashMap<String, Long>(capacity < 16 ? 16 : capacity);
        for (String name : candidates) {
            Long l = effectiveTime.get(name);
            // A missing time becomes maxCooldown, so its difference below is 0, and such a name is
            // released only through the fully-selected path.
            lastUsed.put(name, l != null ? l.longValue() : maxCooldown);
        }
        LinkedHashMap<String, Long> dequeued = new LinkedHashMap<String, Long>();
        for (Map.Entry<String, Long> entry : lastUsed.entrySet()) {
            String knownPatternName = entry.getKey();
            long time = entry.getValue().longValue();
            ArrayList<ModelEntry> matchingGroups = catalog.entries;
            ArrayList<ModelEntry> selection = new ArrayList<ModelEntry>();
            int groupCount = matchingGroups.size();
            // Collects each catalog group that holds a pattern with this name; the break stops
            // scanning a group at its first match, so a group is added once even if the name
            // repeats in it.
            for (int i = 0; i < groupCount; ++i) {
                ModelEntry group = matchingGroups.get(i);
                ArrayList<ModelFile> patterns = group.files;
                int patternCount = patterns.size();
                for (int p = 0; p < patternCount; ++p) {
                    if (!patterns.get(p).name.equals(knownPatternName)) continue;
                    selection.add(group);
                    break;
                }
            }
            // An empty match list counts as not all known, so a name found in no catalog group
            // depends on its time alone.
            boolean allKnown = !selection.isEmpty();
            for (ModelEntry group : selection) {
                if (knownGroupNames.contains(group.family)) continue;
                allKnown = false;
                break;
            }
            // Unless all its groups are fully selected, a name is released only a day after its time
            if (!allKnown && maxCooldown - time < 86400000L) continue;
            dequeued.put(entry.getKey(), entry.getValue());
        }
        Set<String> released = dequeued.keySet();
        // released is a key-set view of dequeued; remaining copies lastUsed and drops those keys,
        // so each candidate lands on exactly one side.
        LinkedHashMap<String, Long> remaining = new LinkedHashMap<String, Long>(lastUsed);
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
                boolean bl = proposed == current;
                return bl;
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
            throw new AssertionError((Object)("No OpenSSLSocketImpl superclass of socket of type " + (Object)clazz));
        }
        return new AndroidSocketAdapter(cls);
    }

    @Override
    public final void arrange(ScreenDensity density, int totalSize, int[] listOfSalesIds, Direction layoutDirection, int[] mappedValues) {
        // Only Ltr passes false as the last argument; any other direction, null included, passes
        // true.
        if (layoutDirection == Direction.Ltr) {
            ArrangementMath.placeCentered(totalSize, listOfSalesIds, mappedValues, false);
            return;
        }
        ArrangementMath.placeCentered(totalSize, listOfSalesIds, mappedValues, true);
    }

    @Override
    public final WindowBounds computeWindowMetrics(Context context, CoroutineKeys keys) {
        Object windowManager = context.getSystemService(WindowManager.class);
        float density = context.getResources().getDisplayMetrics().density;
        return new WindowBounds(Objects.requireNonNull(((WindowManager)windowManager).getCurrentWindowMetrics().getBounds()), density);
    }

    @Override
    public final void placeVertical(ScreenDensity density, int visibleHeight, int[] selectedTypeResIds, int[] listOfItcMIds) {
        ArrangementMath.placeCentered(visibleHeight, selectedTypeResIds, listOfItcMIds, false);
    }

    public final void DrawDrawable(Drawable modifier, Composer composer, int i) {
        composer.beginGroup(257732500);
        // Bit 4 marks the drawable as changed and bit 2 as unchanged, merged with the caller's
        // flags in i; shouldRun gets bit 1 and whether the low two bits differ from 2.
        int changed = (composer.hasChanged(modifier) ? 4 : 2) | i;
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            UiModifier filled = SizeModifiers.fill(ModifierRoot.INSTANCE, Dimensions.FILL);
            boolean drawableChanged = composer.hasChanged(modifier);
            Object drawCallback = composer.storedValue();
            // The stored DrawCallback is reused across runs and rebuilt only when the drawable
            // changed or the slot holds SlotSentinel.EMPTY.
            if (drawableChanged || drawCallback == SlotSentinel.EMPTY) {
                drawCallback = new DrawCallback(modifier, (byte) 21);
                composer.storeValue(drawCallback);
            }
            Spacers.spacer(DrawModifiers.drawWith(filled, (Function1) drawCallback), composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endGroup();
        // A non-null scope gets a RestartLambda holding this, the drawable and the same flags i.
        if (scope != null) {
            scope.updater = new RestartLambda((byte) 16, i, this, modifier);
        }
    }

    public final ItemFilter getInstance(Context context) {
        context.getClass();
        var current = ItemFilter.instance;
        // Double-checked creation: ItemFilter.instance is read without a lock, then read again
        // under the lock on this before one is created, so callers sharing that lock never create
        // two.
        if (current == null) {
            ItemFilter created;
            synchronized (this) {
                created = ItemFilter.instance;
                if (created == null) {
                    created = new ItemFilter(
                        context);
                    ItemFilter.instance = created;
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
