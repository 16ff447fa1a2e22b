/*
 * Holds eleven small bodies behind one three-argument invoke, picked by a byte kind fixed at
 * construction, with two captured values per instance. Most bodies are composable content: they
 * read a changed-bits int from p2, either emit text, icons or list items through the Composer or
 * skip to the group end, and return Unit. Kinds 1, 7 and the default instead return a measure
 * result or a Modifier, and kind 8 applies a font span to a Spannable. Bodies that remember values
 * read and write Composer slots in a fixed order, so that order must stay the same on every pass.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves many call sites: each caller builds it with its own kind and the two values
 * that body casts back to its expected types.
 */
public final class ContentLambda implements Reporter {
    /**
     * Selects the body in invoke; values 0 to 10 have their own case, and every other byte,
     * negative ones included, runs the default drag body.
     */
    public final byte kind;
    /**
     * Its type depends on kind and is cast inside each case, so a mismatched pair only fails with
     * a ClassCastException when invoked.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The kind comes last, after the two captured values.
     */
    public ContentLambda(final Object firstArg, final Object secondArg, final byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * p0, p1 and p2 mean different things per kind: for composable kinds they are a scope, the
     * Composer and the changed-bits int, while kind 1 takes a layout scope, cache and key, and
     * kind 8 takes a span request and start and end offsets.
     */
    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        // Sentinel returned by rememberedValue for an empty slot; every remember step below
        // compares against it by identity to decide whether to create and store a new value.
        final ByteKeyFactory byteKeyFactory = ComposerKt.empty;
        Unit unit = Unit.INSTANCE;

        // Each kind is a separate body sharing this class; firstArg and secondArg are its captured values.
        switch (kind) {
            // Shows slotContent in the slot mapped from the captured coordinates.
            case 0: {
                final VisibilityCoordinates coordinates = (VisibilityCoordinates) firstArg;
                final SlotContent slotContent = (SlotContent) secondArg;
                final ContentScope contentScope = (ContentScope) p0;
                final Composer composer = (Composer) p1;
                final int intValue = (Integer) p2;
                final int n = intValue & 1;
                boolean shouldExecute;
                // The body runs unless the bits under mask 0x11 are exactly 0x10; for example p2 =
                // 0x10 gives false and skips when the composer allows it, while 0x11 or 0 gives
                // true.
                if ((intValue & 0x11) != 0x10) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                // Bit 0 is passed alongside, and the composer's answer decides between emitting
                // content and skipping the whole group.
                if (composer.shouldExecute(n, shouldExecute)) {
                    final Slots instance = Slots.INSTANCE;
                    IconSet.show(instance.toSlot(coordinates), slotContent, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Measures one child looked up in the layout cache by the item key and reports its
            // size, or zero size when the callback rejects the current tag state.
            case 1: {
                final Callback pp = (Callback) firstArg;
                final TagKey pref = (TagKey) secondArg;
                final LayoutScope layoutScope = (LayoutScope) p0;
                // Cache lookup by the key carried in p2; the placeable is then used both for its
                // size and for placement.
                final Placeable placeable = ((LayoutCache) p1).get(((ItemKey) p2).key);
                final Placeable placeable1 = placeable;
                final Callback callback = pp;
                final TagKey tagKey = pref;
                int width;
                int height;
                // The callback is only consulted when the scope can measure; otherwise the child's
                // own size is always used.
                if (layoutScope.canMeasure()) {
                    // The callback receives the current value of the tag's state and must return a
                    // Boolean; false collapses the size to 0 by 0.
                    final boolean b = !((Boolean) callback.invoke(tagKey.state.getValue()));
                    if (b) {
                        width = 0;
                        height = 0;
                    } else {
                        width = placeable1.width;
                        height = placeable1.height;
                    }
                } else {
                    width = placeable1.width;
                    height = placeable1.height;
                }
                // Width goes into the high 32 bits and height into the low 32, then both are
                // unpacked again; for width 100 and height 40, value is 100 shifted left by 32 OR
                // 40, giving back 100 and 40. Masking the height stops a negative int from
                // spilling sign bits into the width half.
                final long value = (long) width << 32 & 0xFFFFFFFF00000000L | (long) height & 0xFFFFFFFFL;
                final int n2 = (int) (value >> 32);
                final int n3 = (int) (value & 0xFFFFFFFFL);
                // The placement lambda captures the same placeable so the child is placed as
                // measured, even when the reported size was collapsed to zero.
                final PlaceLambda s = new PlaceLambda(placeable1, (byte) 1);
                return layoutScope.measureChild(n2, n3, Layouts.DEFAULT, (s));
            }
            // Renders a menu whose items are rebuilt from the callback on every executed pass.
            case 2: {
                final Callback callback2 = (Callback) firstArg;
                final ContextMenuColors colors = (ContextMenuColors) secondArg;
                final MenuScope menuScope = (MenuScope) p0;
                final Composer composer2 = (Composer) p1;
                final int intValue2 = (Integer) p2;
                final int n4 = intValue2 & 1;
                boolean b2;
                if ((intValue2 & 0x11) != 0x10) {
                    b2 = true;
                } else {
                    b2 = false;
                }
                if (composer2.shouldExecute(n4, b2)) {
                    // MenuState is created only when the slot is empty, so the same instance
                    // survives recomposition.
                    final Object rememberedValue = composer2.rememberedValue();
                    Object o = rememberedValue;
                    if (rememberedValue == byteKeyFactory) {
                        o = new MenuState();
                        composer2.updateRememberedValue(o);
                    }
                    final MenuState state2 = (MenuState) o;
                    // Clearing before the callback runs keeps items from piling up across passes,
                    // since the remembered state keeps its list between calls.
                    state2.items.clear();
                    callback2.invoke(state2);
                    // populate runs after the callback so it sees exactly the items added on this
                    // pass.
                    state2.populate(colors, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            // Emits the captured text in the scheme's text color with the emphasis weight.
            case 3: {
                final ColorScheme colorScheme = (ColorScheme) firstArg;
                final String text = (String) secondArg;
                final TextStyleScope textStyleScope = (TextStyleScope) p0;
                final Composer composer3 = (Composer) p1;
                final int intValue3 = (Integer) p2;
                // The getClass call throws on a null scope before anything is emitted.
                textStyleScope.getClass();
                final int n5 = intValue3 & 1;
                boolean b3;
                if ((intValue3 & 0x11) != 0x10) {
                    b3 = true;
                } else {
                    b3 = false;
                }
                if (composer3.shouldExecute(n5, b3)) {
                    // Reads the current locals from the composer and takes their text layout
                    // state, passed to Text as its last style argument.
                    final TextLayoutState textLayoutState = ((LocalsValues) composer3.consume(LocalsHolder.local)).holder.textLocal;
                    final long textColor = colorScheme.textColor;
                    final FontWeightValue fontWeight = FontWeightValue.EMPHASIS;
                    TextComponents.Text(text, null, textColor, 0L, null, fontWeight, 0L, null, 0L, 0, false, 0, 0, textLayoutState, composer3, 0, 0, 130938);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            // Emits one line with the credit count, a separator and the sell price.
            case 4: {
                final CreditsCount creditsCount = (CreditsCount) firstArg;
                final String sell_price = (String) secondArg;
                final ListScope listScope = (ListScope) p0;
                final Composer composer4 = (Composer) p1;
                final int intValue4 = (Integer) p2;
                listScope.getClass();
                final int n6 = intValue4 & 1;
                boolean b4;
                if ((intValue4 & 0x11) != 0x10) {
                    b4 = true;
                } else {
                    b4 = false;
                }
                if (composer4.shouldExecute(n6, b4)) {
                    // The count is formatted with French grouping, so 1234567 gets the French
                    // thousands separator between groups of three digits; that string, the literal
                    // separator text and sell_price are then handed to StringFormat.join.
                    TextComponents.Text(StringFormat.join(String.format(Locale.FRANCE, "%,d", Arrays.copyOf(new Object[] { Long.valueOf(creditsCount.count) }, 1)), " crédits · ", sell_price), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            // Adds one selectable list item per Variant, marking the one equal to the captured
            // variant as selected.
            case 5: {
                final Variant variant = (Variant) firstArg;
                final Callback callback3 = (Callback) secondArg;
                final ListScope listScope2 = (ListScope) p0;
                final Composer composer5 = (Composer) p1;
                int changedBits = (Integer) p2;

                listScope2.getClass();

                // When neither bit of 0b110 is set, the caller has not said whether the scope
                // changed, so the composer is asked: 0b100 if it changed, 0b010 if not. Those bits
                // are forwarded to each item below.
                if ((changedBits & 0b000110) == 0) {
                    changedBits |= composer5.changed(listScope2) ? 0b000100 : 0b000010;
                }
                // Skipping is possible only when the masked bits are exactly 0b010010; for example
                // changedBits = 0b010010 gives false, while adding bit 0 or setting bit 2 gives
                // true.
                final boolean shouldExecute2 = composer5.shouldExecute(changedBits & 0b1, (changedBits & 0b010011) != 0b010010);
                if (shouldExecute2) {
                    // Each iteration remembers its own slots in the same order, so the number of
                    // Variant values fixes how many slots this group uses.
                    for (Variant entry : (Iterable<Variant>) Variant.VALUES) {
                        final Variant card = entry;
                        boolean equal = card == variant;
                        // The click handler depends on both the callback and the variant ordinal,
                        // so a change in either rebuilds it.
                        boolean changed = composer5.changed(callback3);
                        changed |= composer5.changedInt(card.ordinal());
                        Object rememberedValue = composer5.rememberedValue();
                        Object object3 = rememberedValue;
                        if (changed || rememberedValue == byteKeyFactory) {
                            Callback callback = callback3;
                            // Pairs the callback with this variant, presumably to call it with the
                            // card when the item is chosen.
                            rememberedValue = new ButtonAction(callback, card, (byte) 24);
                            composer5.updateRememberedValue(rememberedValue);
                            object3 = rememberedValue;
                        }
                        final ContentSlot contentSlot = (ContentSlot) object3;
                        // Two animation-state slots per variant, each wrapping a VariantSlot for
                        // the same card with a different byte selector.
                        final SlotContent rememberAnimationState = ComposeUtils.rememberAnimationState(709167605, new VariantSlot(card, (byte) 0), composer5);
                        final SlotContent rememberAnimationState2 = ComposeUtils.rememberAnimationState(2052780178, new VariantSlot(card, (byte) 1), composer5);
                        final NodeFactory mutableLocalFactory = LocalsHolder.local;
                        // The selected container color is the scheme's primary color at 0.22 alpha
                        // and is the only color not taken from the defaults below.
                        long selected = ColorUtils.withAlpha(0.22f, ((LocalsValues) composer5.consume(mutableLocalFactory)).scheme.primary);
                        final ColorSpec getUNSPECIFIED = ColorSpaces.UNSPECIFIED;
                        // These six colors are built from all-zero components in the unspecified
                        // color space; any of them equal to 16L is replaced by the matching field
                        // from the cached defaults.
                        long value = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, getUNSPECIFIED);
                        long create = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, getUNSPECIFIED);
                        long create2 = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, getUNSPECIFIED);
                        long create3 = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, getUNSPECIFIED);
                        long create4 = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, getUNSPECIFIED);
                        long create5 = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, getUNSPECIFIED);
                        // The scheme is read again through the same local so the defaults come
                        // from the scheme in effect for this composer.
                        final ColorScheme scheme = ((LocalsValues) composer5.consume(mutableLocalFactory)).scheme;
                        ButtonColors cache = scheme.cache;
                        // Defaults are built once per ColorScheme and stored on it, so later items
                        // and later passes reuse the same ButtonColors.
                        if (cache == null) {
                            final long get = SchemeColors.get(scheme, 14);
                            final long get2 = SchemeColors.get(scheme, 30);
                            final long get3 = SchemeColors.get(scheme, 31);
                            final long get4 = SchemeColors.get(scheme, 18);
                            final long get5 = SchemeColors.get(scheme, 18);
                            final long b = ColorUtils.withAlpha(0.38f, SchemeColors.get(scheme, 18));
                            final long b2 = ColorUtils.withAlpha(0.38f, SchemeColors.get(scheme, 18));
                            cache = new ButtonColors(get, get2, get3, get4, get5, b, b2);
                            scheme.cache = cache;
                        }
                        // Each check swaps in a cached default only for a value equal to 16L; any
                        // other value is kept.
                        if (value == 16L) {
                            value = cache.containerColor;
                        }
                        if (create == 16L) {
                            create = cache.labelColor;
                        }
                        if (selected == 16L) {
                            selected = cache.selectedContainerColor;
                        }
                        if (create2 == 16L) {
                            create2 = cache.selectedLabelColor;
                        }
                        if (create3 == 16L) {
                            create3 = cache.iconColor;
                        }
                        if (create4 == 16L) {
                            create4 = cache.disabledContainerColor;
                        }
                        if (create5 == 16L) {
                            create5 = cache.disabledLabelColor;
                        }
                        // The item gets the scope, whether this variant is selected, the click
                        // handler, both animation states and a fresh ButtonColors; only bits 0xe
                        // of changedBits are forwarded, combined with fixed bits 0x180c00.
                        CoroutineUtils.item(listScope2, equal, contentSlot, rememberAnimationState, null, false, rememberAnimationState2, false, new ButtonColors(value, create, selected, create2, create3, create4, create5), composer5, changedBits & 0xe | 0x180c00);
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            // Lists one row per category with its download level, then an optional row for the
            // model.
            case 6: {
                final Map typeMap = (Map) firstArg;
                final ModelDetails modelDetails = (ModelDetails) secondArg;
                final ContentScope contentScope3 = (ContentScope) p0;
                final Composer composer6 = (Composer) p1;
                final int intValue5 = (Integer) p2;

                contentScope3.getClass();

                final int n7 = intValue5 & 1;
                final boolean shouldExecute3 = composer6.shouldExecute(n7, (intValue5 & 0x11) != 16);

                if (shouldExecute3) {
                    // Wraps the category loop in its own replaceable group, closed right after the
                    // loop.
                    composer6.startReplaceableGroup(-2026185073);
                    // Rows appear in the order set by EntryComparator with selector 16, not in the
                    // map's own iteration order.
                    for (final Map.Entry entry2 : (List<Map.Entry>) CollectionUtils.sortedWith((Iterable) typeMap.entrySet(), new EntryComparator((byte) 16))) {
                        final Role key2 = (Role) entry2.getKey();
                        final DownloadLevel level = (DownloadLevel) entry2.getValue();
                        ImageVector image;
                        // The icon is chosen by the category's ordinal: 0 uses the filled text
                        // icon, 1 and 2 use vectors built here.
                        switch (key2.ordinal()) {
                            case 0: {
                                image = TextIcons.filled();
                                break;
                            }
                            case 1: {
                                // Built on first use and stored in a static field, so later rows
                                // and passes reuse the same vector instead of rebuilding its path.
                                image = TraceSection.image;

                                if (image == null) {
                                    final ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                    final SolidColor solidColor = new SolidColor(-72057594037927936L);
                                    final PathNodeBuilder pathBuilder = new PathNodeBuilder((byte) 12);
                                    // The builder's own list is kept so a segment can be appended
                                    // directly, alongside the builder calls, into the same path.
                                    final ArrayList pathData = (ArrayList) pathBuilder.pathData;
                                    pathBuilder.moveTo(21.0f, 19.0f);
                                    pathData.add(new HorizontalLine(5.0f));
                                    pathBuilder.curveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                                    pathBuilder.verticalLineTo(5.0f);
                                    pathBuilder.curveTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                                    pathBuilder.horizontalLineTo(14.0f);
                                    pathBuilder.curveTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                                    pathBuilder.horizontalLineToRelative(14.0f);
                                    pathBuilder.curveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                                    pathBuilder.close();
                                    pathBuilder.moveTo(8.9f, 13.98f);
                                    pathBuilder.lineToRelative(2.1f, 2.53f);
                                    pathBuilder.lineToRelative(3.1f, -3.99f);
                                    pathBuilder.curveTo(0.2f, -0.26f, 0.6f, -0.26f, 0.8f, 0.01f);
                                    pathBuilder.lineToRelative(3.51f, 4.68f);
                                    pathBuilder.curveTo(0.25f, 0.33f, 0.01f, 0.8f, -0.4f, 0.8f);
                                    pathBuilder.verticalLineTo(6.02f);
                                    pathBuilder.curveTo(-0.42f, 0.0f, -0.65f, -0.48f, -0.39f, -0.81f);
                                    pathBuilder.lineTo(8.12f, 14.0f);
                                    pathBuilder.curveTo(0.19f, -0.26f, 0.57f, -0.27f, 0.78f, -0.02f);
                                    pathBuilder.close();
                                    ImageVectorBuilder.addPathNodes(imageVectorBuilder, pathData, solidColor);
                                    image = imageVectorBuilder.build();
                                    TraceSection.image = image;
                                }
                                break;
                            }
                            case 2: {
                                // Same lazy pattern as above, kept in IconCache.graphicEq.
                                image = IconCache.graphicEq;
                                if (image == null) {
                                    final ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Rounded.GraphicEq", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                    final SolidColor solidColor2 = new SolidColor(-72057594037927936L);
                                    final PathNodeBuilder pathBuilder2 = new PathNodeBuilder((byte) 12);
                                    pathBuilder2.moveTo(8.0f, 18.0f);
                                    pathBuilder2.curveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                                    pathBuilder2.lineTo(9.0f, 7.0f);
                                    pathBuilder2.curveTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                                    pathBuilder2.reflectiveCurveTo(-1.0f, 0.45f, -1.0f, 1.0f);
                                    pathBuilder2.horizontalLineTo(10.0f);
                                    pathBuilder2.curveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                                    pathBuilder2.close();
                                    pathBuilder2.moveTo(12.0f, 22.0f);
                                    pathBuilder2.curveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                                    pathBuilder2.lineTo(13.0f, 3.0f);
                                    pathBuilder2.curveTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                                    pathBuilder2.reflectiveCurveTo(-1.0f, 0.45f, -1.0f, 1.0f);
                                    pathBuilder2.horizontalLineTo(18.0f);
                                    pathBuilder2.curveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                                    pathBuilder2.close();
                                    pathBuilder2.moveTo(4.0f, 14.0f);
                                    pathBuilder2.curveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                                    pathBuilder2.horizontalLineTo(-2.0f);
                                    pathBuilder2.curveTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                                    pathBuilder2.reflectiveCurveTo(-1.0f, 0.45f, -1.0f, 1.0f);
                                    pathBuilder2.horizontalLineTo(2.0f);
                                    pathBuilder2.curveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                                    pathBuilder2.close();
                                    pathBuilder2.moveTo(16.0f, 18.0f);
                                    pathBuilder2.curveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                                    pathBuilder2.lineTo(17.0f, 7.0f);
                                    pathBuilder2.curveTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                                    pathBuilder2.reflectiveCurveTo(-1.0f, 0.45f, -1.0f, 1.0f);
                                    pathBuilder2.horizontalLineTo(10.0f);
                                    pathBuilder2.curveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                                    pathBuilder2.close();
                                    pathBuilder2.moveTo(19.0f, 11.0f);
                                    pathBuilder2.horizontalLineTo(2.0f);
                                    pathBuilder2.curveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                                    pathBuilder2.reflectiveCurveTo(1.0f, -0.45f, 1.0f, -1.0f);
                                    pathBuilder2.horizontalLineTo(-2.0f);
                                    pathBuilder2.curveTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                                    pathBuilder2.reflectiveCurveTo(-1.0f, 0.45f, -1.0f, 1.0f);
                                    pathBuilder2.close();
                                    ImageVectorBuilder.addPathNodes(imageVectorBuilder2, (ArrayList) pathBuilder2.pathData, solidColor2);
                                    image = imageVectorBuilder2.build();
                                    IconCache.graphicEq = image;
                                    break;
                                }
                                break;
                            }
                            // Any ordinal past 2 calls AppLog.fail and returns null from invoke
                            // instead of Unit.
                            default: {
                                AppLog.fail();
                                return null;
                            }
                        }
                        String s2;
                        // The label follows the same ordinal order as the icon switch, so the two
                        // must be kept in step when categories are added.
                        switch (key2.ordinal()) {
                            case 0: {
                                s2 = "Texte";
                                break;
                            }
                            case 1: {
                                s2 = "Photo";
                                break;
                            }
                            case 2: {
                                s2 = "Audio";
                                break;
                            }
                            default: {
                                AppLog.fail();
                                return null;
                            }
                        }
                        // Each row shows the icon with the label, the separator and the formatted
                        // download level, with the last flag false.
                        ScreenHelpers.displayIcon(image, StringFormat.join(s2, " · ", ScreenHelpers.formatValue(level)), false, composer6, 0, 4);
                    }
                    composer6.endGroup(false);
                    final ModelEntry model = modelDetails.model;
                    // The two branches open groups under different keys, so the composer treats
                    // showing and hiding the model row as different content.
                    if (model == null) {
                        composer6.startReplaceableGroup(1612876679);
                    } else {
                        composer6.startReplaceableGroup(1612876680);
                        // Unlike the category rows, this row passes true and flags 384 and 0.
                        ScreenHelpers.displayIcon(Icons.get(), "LFM3 Omni ".concat(ScreenHelpers.formatValue(model.name)), true, composer6, 384, 0);
                    }
                    composer6.endGroup(false);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
            // Returns a Modifier built by the extractor from a callback tied to an animated value
            // that follows the holder's state.
            case 7: {
                final ContentSlot holder = (ContentSlot) firstArg;
                final Callback extractor = (Callback) secondArg;
                final Modifier modifier = (Modifier) p0;
                final Composer composer7 = (Composer) p1;
                ((Integer) p2).getClass();

                // Everything remembered here sits in one replaceable group, ended just before the
                // Modifier is returned.
                composer7.startReplaceableGroup(759876635);
                Object rememberedValue2 = composer7.rememberedValue();
                if (rememberedValue2 == byteKeyFactory) {
                    // The state derived from holder is created once and kept, so later changes to
                    // holder do not replace it.
                    rememberedValue2 = StateDefaults.remember(holder);
                    composer7.updateRememberedValue(rememberedValue2);
                }
                final ValueState remember = (ValueState) rememberedValue2;
                // The animatable is seeded once from the state's current Timing, with the default
                // easing and a fixed threshold Timing.
                Object rememberedValue3 = composer7.rememberedValue();
                if (rememberedValue3 == byteKeyFactory) {
                    final Timing value3 = (Timing) remember.getValue();
                    final long durationMillis = value3.durationMillis;
                    final BeatRange easing = ScreenHelpers.defaultEasing;
                    final Timing threshold = new Timing(4333543705419175690L);
                    rememberedValue3 = new AnimatableHolder(value3, easing, threshold, 8);
                    composer7.updateRememberedValue(rememberedValue3);
                }
                final AnimatableHolder animationValue = (AnimatableHolder) rememberedValue3;
                // The effect is rebuilt only when a different animatable instance is remembered,
                // which after the first pass happens only if its slot is reset.
                final boolean changed2 = composer7.changedInstance(animationValue);
                Object rememberedValue4 = composer7.rememberedValue();
                if (changed2 || rememberedValue4 == byteKeyFactory) {
                    rememberedValue4 = new AnimateEffect(remember, animationValue, null, (byte) 16);
                    composer7.updateRememberedValue(rememberedValue4);
                }
                // Runs the suspend block under a Unit key, so it is not restarted just because
                // this body runs again.
                ComposeLogger.effect((SuspendBlock) rememberedValue4, composer7, unit);
                final AnimState animation = animationValue.animation;
                // A new AnimationCallback is made only when the animation changes, so the
                // extractor keeps getting the same object otherwise.
                final boolean b5 = composer7.changed(animation);
                Object rememberedValue5 = composer7.rememberedValue();
                if (b5 || rememberedValue5 == byteKeyFactory) {
                    rememberedValue5 = new AnimationCallback(animation, (byte) 0);
                    composer7.updateRememberedValue(rememberedValue5);
                }
                // The extractor must return a Modifier; its result is returned as is.
                final Modifier modifier2 = (Modifier) (extractor.invoke((ContentSlot) rememberedValue5));
                composer7.endGroup(false);
                return modifier2;
            }
            // Applies a font span over start to end in the captured Spannable, using a typeface
            // resolved from the request.
            case 8: {
                final Spannable spannable = (Spannable) firstArg;
                final SpanState spanState = (SpanState) secondArg;
                final SpanRequest spanRequest = (SpanRequest) p0;
                final int start = (Integer) p1;
                final int end = (Integer) p2;

                Typeface typeface;
                final FontWeightValue weight = spanRequest.weight;
                final FontStyle requestedStyle = spanRequest.style;
                // Missing request fields fall back to fixed defaults: the default style, width 0
                // and slant 65535, so resolve always gets a full key.
                final FontStyle style = (requestedStyle == null) ? FontStyle.DEFAULT : requestedStyle;
                final FontWidth requestedWidth = spanRequest.width;
                final int short1 = (requestedWidth != null) ? requestedWidth.value : 0;
                final FontSlant requestedSlant = spanRequest.slant;
                final int short2 = (requestedSlant != null) ? requestedSlant.value : 65535;
                final FontCache cache2 = (FontCache) spanState.cache;
                // The weight is passed as is, so null handling for it rests with the resolver.
                final SpanGroup loadIfAvailable = ((FontResolver) cache2.resolver).resolve(weight, style, short1, short2);
                // resolve is typed as SpanGroup, so this branch is taken only for a null result;
                // then a new MultiHolder is pushed onto the cache's pending chain, keeping the old
                // head as its link.
                if (!(loadIfAvailable instanceof SpanGroup)) {
                    final MultiHolder pending = cache2.pending;
                    final Object o2 = (cache2.pending = new MultiHolder(loadIfAvailable, pending)).tertiary;
                    // getClass serves as a null check: a missing typeface throws here instead of
                    // reaching setSpan.
                    o2.getClass();
                    typeface = (Typeface) o2;
                } else {
                    typeface = loadIfAvailable.typeface;
                    typeface.getClass();
                }
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end is not
                // covered by the span.
                spannable.setSpan(new FontSpan(typeface, (byte) 1), start, end, 33);
                return unit;
            }
            // Shows the model row with name and token count, then a speed row for the last
            // measurement or a fixed notice.
            case 9: {
                final ModelEntry modelEntry = (ModelEntry) firstArg;
                final SpeedRecord localResult = (SpeedRecord) secondArg;
                ContentScope contentScope4 = (ContentScope) p0;
                final Composer composer8 = (Composer) p1;
                final int intValue4 = (Integer) p2;

                contentScope4.getClass();

                final int n10 = intValue4 & 1;
                boolean b10 = false;
                if ((intValue4 & 0x11) != 0x10) {
                    b10 = true;
                }

                if (composer8.shouldExecute(n10, b10)) {
                    // The model label is built from the formatted name and token count joined by a
                    // middle dot.
                    ScreenHelpers.displayIcon(Icons.get(), "LFM3 " + ScreenHelpers.formatValue(modelEntry.name) + " · " + ScreenHelpers.formatSize(modelEntry.tokens()), true, composer8, 384, 0);
                    ImageVector image10 = IconCache.speed;

                    // The speed icon is built once and kept in IconCache.speed; it has two
                    // separate paths, each added with its own SolidColor.
                    if (image10 == null) {
                        final ImageVectorBuilder imageVectorBuilder3 = new ImageVectorBuilder("Rounded.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        final SolidColor solidColor3 = new SolidColor(-72057594037927936L);
                        final PathNodeBuilder pathBuilder3 = new PathNodeBuilder((byte) 12);
                        final ArrayList pathData = (ArrayList) pathBuilder3.pathData;
                        pathBuilder3.moveTo(19.46f, 10.0f);
                        pathBuilder3.arcTo(1.0f, 1.0f, -0.07f, 1.0f, false);
                        pathBuilder3.arcTo(7.55f, 7.55f, 0.52f, 1.81f, true);
                        pathBuilder3.arcTo(8.0f, 8.0f, -0.69f, 4.73f, true);
                        pathBuilder3.arcTo(1.0f, 1.0f, -0.89f, 0.53f, true);
                        pathBuilder3.verticalLineTo(5.68f);
                        pathBuilder3.arcTo(1.0f, 1.0f, -0.89f, -0.54f, true);
                        pathData.add(new ArcTo(8.0f, 8.0f, 0.0f, false, true, 13.0f, 6.06f));
                        pathBuilder3.arcTo(7.69f, 7.69f, 2.11f, 0.56f, true);
                        pathBuilder3.arcTo(1.0f, 1.0f, 1.0f, -0.07f, false);
                        pathBuilder3.arcTo(1.0f, 1.0f, -0.17f, -1.76f, false);
                        pathData.add(new ArcTo(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f));
                        pathBuilder3.arcTo(2.0f, 2.0f, 1.72f, 1.0f, false);
                        pathBuilder3.horizontalLineToRelative(13.85f);
                        pathBuilder3.arcTo(2.0f, 2.0f, 1.74f, -1.0f, false);
                        pathBuilder3.arcTo(10.0f, 10.0f, 0.55f, -8.89f, false);
                        pathBuilder3.arcTo(1.0f, 1.0f, -1.75f, -0.11f, false);
                        pathBuilder3.close();
                        ImageVectorBuilder.addPathNodes(imageVectorBuilder3, pathData, solidColor3);
                        final SolidColor solidColor4 = new SolidColor(-72057594037927936L);
                        // The second path is built as a plain node list, not through a
                        // PathNodeBuilder, and closed with the shared CLOSE node.
                        final ArrayList list4 = new ArrayList<>(32);
                        list4.add(new MoveToSegment(10.59f, 12.59f));
                        list4.add(new RelativeArcTo(2.0f, 2.0f, 0.0f, false, false, 2.83f, 2.83f));
                        list4.add(new RelativeLineTo(5.66f, -8.49f));
                        list4.add(PathNodes.CLOSE);
                        ImageVectorBuilder.addPathNodes(imageVectorBuilder3, list4, solidColor4);
                        image10 = imageVectorBuilder3.build();
                        IconCache.speed = image10;
                    }
                    final String label11;
                    // A null record means no speed has been measured yet, so the fixed French
                    // notice is shown.
                    if (localResult != null) {
                        // Joins the hardware label, the separator text and the formatted tokens
                        // per second.
                        label11 = StringFormat.join(MiscUtils.hardwareLabel(localResult.hardware), " · lecture ", MiscUtils.formatTokensPerSecond(localResult.tokensPerSecond));
                    } else {
                        label11 = "Vitesse pas encore mesurée";
                    }
                    ScreenHelpers.displayIcon(image10, label11, false, composer8, 0, 4);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            }
            // Label for a show-more toggle: one text when the first state is true, otherwise a
            // count of the second state's list.
            case 10: {
                final ValueState state11 = (MutableValueState) firstArg;
                final ValueState state12 = (MutableValueState) secondArg;
                final ListScope listScope3 = (ListScope) p0;
                final Composer composer9 = (Composer) p1;
                final int intValue11 = (Integer) p2;

                listScope3.getClass();

                final int n12 = intValue11 & 1;
                boolean b12 = false;

                if ((intValue11 & 0x11) != 0x10) {
                    b12 = true;
                }

                if (composer9.shouldExecute(n12, b12)) {
                    String s3;
                    if (((Boolean) state11.getValue()).booleanValue()) {
                        s3 = "Moins";
                    } else {
                        // For a list of 7 entries the size 7 is passed between the two literal
                        // parts, giving the full-list label with its count.
                        s3 = StringFormat.format("Tout voir (", ((List) state12.getValue()).size(), ")");
                    }
                    TextComponents.Text(s3, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }

                return unit;
            }
            // Returns a pointer-input Modifier that wires drag handling for key3 to the captured
            // drag state.
            default: {
                final DragState dragState2 = (DragState) firstArg;
                final DragKey key3 = (DragKey) secondArg;
                Modifier topRight = (Modifier) p0;
                final Composer composer10 = (Composer) p1;

                ((Integer) p2).getClass();

                // All remember slots below live in this group, which is ended just before
                // returning.
                composer10.startReplaceableGroup(-102778667);
                Object rememberedValue6 = composer10.rememberedValue();
                if (rememberedValue6 == byteKeyFactory) {
                    // The coroutine scope is remembered once so the handler keeps launching work
                    // in the same scope across passes.
                    rememberedValue6 = ComposeLogger.rememberScope(composer10);
                    composer10.updateRememberedValue(rememberedValue6);
                }
                final CoroutineScope coroutineScope = (CoroutineScope) rememberedValue6;
                Object rememberedValue7 = composer10.rememberedValue();
                if (rememberedValue7 == byteKeyFactory) {
                    // Starts as null and is shared by the keyed effect and the handler, which both
                    // receive the same state.
                    rememberedValue7 = BoxedValues.mutableStateOf(null);
                    composer10.updateRememberedValue(rememberedValue7);
                }
                final MutableValueState holderRef = (MutableValueState) rememberedValue7;
                // Derived from dragState on every pass and used below as a change input for the
                // handler.
                final MutableValueState observableState = BoxedValues.derive(dragState2, composer10);
                final boolean changed3 = composer10.changed(key3);
                Object rememberedValue8 = composer10.rememberedValue();
                // The keyed effect is rebuilt only when key3 changes and is registered under key3
                // through ComposeLogger.keyed.
                if (changed3 || rememberedValue8 == byteKeyFactory) {
                    rememberedValue8 = new DragEffect(holderRef, key3, (byte) 3);
                    composer10.updateRememberedValue(rememberedValue8);
                }
                ComposeLogger.keyed(key3, (Callback) rememberedValue8, composer10);
                // Plain OR, not short-circuit, so all three changed checks always run and the
                // composer reads the same inputs on every pass.
                final boolean changed4 = composer10.changedInstance(coroutineScope) | composer10.changed(key3) | composer10.changed(observableState);
                Object rememberedValue9 = composer10.rememberedValue();
                if (changed4 || rememberedValue9 == byteKeyFactory) {
                    rememberedValue9 = new DragHandler(coroutineScope, holderRef, key3, observableState);
                    composer10.updateRememberedValue(rememberedValue9);
                }
                final PointerInputEventHandler dragHandler = (PointerInputEventHandler) rememberedValue9;
                // The handler is installed on a fresh Modifier chain keyed by key3, so the pointer
                // input is tied to that key.
                topRight = PointerInputHelper.pointerInput(EmptyModifier.INSTANCE, key3, dragHandler);
                composer10.endGroup(false);
                return topRight;
            }
        }
    }
}
