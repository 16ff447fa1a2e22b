/*
 * Draws a model-status panel. It shows a header row with an activity indicator and the title, then
 * the entry's speed block or a no-model message, then a size line and an animated progress bar
 * for the current download. After that come any error with an action, one row per active request,
 * the linked apps other than this package, and a capped list of recent requests with an expand
 * toggle. All inputs are fixed at construction, and the changing parts are read through getValue
 * inside f. Every conditional section opens a keyed group with Y and closes it with q, even when
 * empty, so each branch leaves a balanced pair.
 */
package unnamed;

import kotlin.collections.SetsKt;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor only stores its arguments, and f reads every field on each call.
 */
public final class ModelStatusContent implements ComposableContent {

    public final ModelEntry currentEntry;

    public final FieldTriple download;

    public final ModelManager manager;

    public final ThemeColors colors;

    /**
     * Read as a Map; its values are the TraceEvent entries drawn one row each, and its emptiness
     * feeds the header's activity flag.
     */
    public final MutableValue activeRequests;

    public final ModelState modelState;

    /**
     * Reference time for the elapsed seconds shown in each active-request row; it is also passed
     * to every history row.
     */
    public final long elapsedBase;

    public final MutableValue recentRequests;

    /**
     * Holds a Boolean that switches the recent-request list between its collapsed and expanded
     * limits.
     */
    public final MutableValue expanded;

    public final long now;

    public final String title;

    public ModelStatusContent(final ModelEntry currentEntry, ModelManager manager, final FieldTriple download, final ThemeColors colors, ModelState modelState, final long now, final String title, final MutableValue activeRequests, final long elapsedBase, final MutableValue recentRequests, final MutableValue expanded) {
        this.currentEntry = currentEntry;
        this.manager = manager;
        this.download = download;
        this.colors = colors;
        this.modelState = modelState;
        this.now = now;
        this.title = title;
        this.activeRequests = activeRequests;
        this.elapsedBase = elapsedBase;
        this.recentRequests = recentRequests;
        this.expanded = expanded;
    }

    /**
     * The body runs only when composer.P accepts the low bits of the changed mask; otherwise S is
     * called and nothing is emitted. The method always returns Unit.INSTANCE.
     */
    @Override
    public final Object f(final Object o, final Object o2) {
        final NodeValueKey setModifier = NodeDefaults.SetModifier;
        final NodeValueKey setKeyHash = NodeDefaults.SetCompositeKeyHash;
        final NodeValueKey setLocalMap = NodeDefaults.SetCompositionLocalMap;
        final NodeValueKey setMeasurePolicy = NodeDefaults.SetMeasurePolicy;
        final Composer composer = (Composer) o;
        final int changed = (Integer) o2;
        final VerticalAlignment alignment = NodeDefaults.CenterVertically;
        if (composer.P(changed & 0x1, (changed & 0x3) != 0x2)) {
            // The header row is set up in a fixed order: policy, local map, key hash, then
            // modifier. The later rows repeat the same sequence.
            final RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(PrebuiltValues.ArrangementStart, alignment, composer, 48);
            final int keyHash = Long.hashCode(composer.T);
            final CompositionLocals localMap = composer.l();
            final Modifier modifier = EmptyModifier.INSTANCE;
            final Modifier materialized = Builders.materialize(composer, modifier);
            composer.a0();
            final NodeFactory nodeFactory = ComposeUiNode.Constructor;
            // When S is set, a new node is created from nodeFactory; otherwise k0 is called on the
            // current one.
            if (composer.S) {
                composer.k(nodeFactory);
            }
            else {
                composer.k0();
            }
            BoxedValues.set(setMeasurePolicy, composer, rowPolicy);
            BoxedValues.set(setLocalMap, composer, localMap);
            StringFormat.updateKeyHash(keyHash, composer, setKeyHash, composer);
            BoxedValues.set(setModifier, composer, materialized);
            final ModelEntry currentEntry = this.currentEntry;
            final FieldTriple download = this.download;
            final ValueState activeRequests = this.activeRequests;
            // The flag is 0 only when there is no download, no current entry, and the
            // active-request map is empty. For example, both null with one active entry still
            // gives 1.
            int activeFlag = 1;
            if (download == null && currentEntry == null) {
                if (((Map) activeRequests.getValue()).isEmpty()) {
                    activeFlag = 0;
                }
                else {
                    activeFlag = 1;
                }
            }
            ScreenHelpers.StatusHeader(this.now, activeFlag != 0, composer, 0);
            LayoutWidgets.Spacer(composer, SizeKt.width(12.0f));
            // M returns the stored slot value. SlotSentinel.EMPTY marks an empty slot, so the TitleTransitionSpec is built once,
            // stored with h0, and reused on later passes.
            Object remembered = composer.M();
            final SlotMarker empty = SlotSentinel.EMPTY;
            if (remembered == empty) {
                remembered = new TitleTransitionSpec((byte) 1);
                composer.h0(remembered);
            }
            ContainerHelpers.AnimatedContent(this.title, null, (OneArgFunction) remembered, null, "statut", null, PrebuiltValues.AnimatedTitle, composer, 1597824);
            // Closes the header row opened before the node was created.
            composer.q(true);
            final ModelManager manager = this.manager;
            final ThemeColors colors = this.colors;
            // Three exclusive cases: an entry shows its speed block, no entry and no download shows
            // the hint text, and a download without an entry shows nothing here.
            if (currentEntry != null) {
                composer.Y(1510468286);
                // The speed map is keyed by model id, so speedRecord may be null when the id has
                // no entry.
                final SpeedRecord speedRecord = (SpeedRecord) MiscUtils.collectSpeedMap(manager).get(currentEntry.id);
                LayoutWidgets.FlowRow(null, new SpacedArrangement(8.0f, new AppLog((byte) 1)), new SpacedArrangement(8.0f, new AppLog((byte) 1)), null, 0, 0, ComposeUtils.composableLambda(-1306152322, new ContentLambda(currentEntry, speedRecord, (byte) 9), composer), composer, 1573296, 57);
                composer.q(false);
            }
            else if (download == null) {
                composer.Y(1510976066);
                final TextStyle style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.bodyMedium;
                TextKt.Text("Aucun mod\u00e8le sur le t\u00e9l\u00e9phone : il se t\u00e9l\u00e9charge \u00e0 la premi\u00e8re demande d'une app.", null, colors.onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066);
                composer.q(false);
            }
            else {
                composer.Y(1511141668);
                composer.q(false);
            }
            if (download != null) {
                composer.Y(1511179240);
                // second and third are read as downloaded and total byte counts.
                final Number downloaded = (Number) download.second;
                final Number total = (Number) download.third;
                final TextStyle style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.bodyMedium;
                TextKt.Text(download.first + " \u00b7 " + ScreenHelpers.formatBytes(downloaded.longValue()) + " sur " + ScreenHelpers.formatBytes(total.longValue()), null, colors.onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                // A zero or negative total gives 0 instead of dividing. For example, 250 of 1000
                // bytes animates toward 0.25 over 400.
                final AnimatedState progressAnimation = AnimationHelper.rememberFloatAnimation((total.longValue() > 0L) ? (downloaded.longValue() / total.floatValue()) : 0.0f, ContainerHelpers.tween(400, 6, null), "progression", composer, 3120, 20);
                final boolean progressChanged = composer.f(progressAnimation);
                Object progressValue = composer.M();
                // The lambda is rebuilt whenever the animation object changes, and also when the
                // slot is still empty.
                if (progressChanged || progressValue == empty) {
                    progressValue = new ProgressFraction(progressAnimation, (byte) 3);
                    composer.h0(progressValue);
                }
                // Full width, 6 high, clipped to rounded corners of radius 3.
                ProgressIndicatorKt.LinearProgressIndicator((NoArgFunction) progressValue, Builders.clip(SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0f), 6.0f), RoundedCornerShape.of(3.0f)), 0L, 0L, 0, 0.0f, null, composer, 0, 124);
                composer.q(false);
            }
            else {
                composer.Y(1511575172);
                composer.q(false);
            }
            final ModelState modelState = this.modelState;
            final String error = modelState.error;
            if (error == null) {
                composer.Y(1511599382);
                composer.q(false);
            }
            else {
                composer.Y(1511599383);
                final TextStyle style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.bodySmall;
                TextKt.Text(error, null, colors.error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                composer.q(false);
            }
            // The action appears only when an error exists and the collection that SetsKt.minus builds
            // from the registry's model keys and modelState.installed is non-empty.
            if (modelState.error != null && !((Collection) SetsKt.minus(modelState.plan.files.keySet(), (Iterable) modelState.installed)).isEmpty()) {
                composer.Y(1511763373);
                // The click handler is cached per manager instance and rebuilt when a different
                // manager arrives.
                final boolean managerChanged = composer.h(manager);
                Object onClick = composer.M();
                if (managerChanged || onClick == empty) {
                    onClick = new DownloadRetryAction(manager, (byte) 2);
                    composer.h0(onClick);
                }
                ComposeUtils.renderDialogActions((NoArgFunction) onClick, null, false, null, null, null, PrebuiltValues.RetryLabel, composer, 805306368);
                composer.q(false);
            }
            else {
                composer.Y(1511877732);
                composer.q(false);
            }
            // Wraps the whole loop so a changing number of rows stays inside one group.
            composer.Y(741508890);
            // The map values are passed through yl.l0 with a RequestStartOrder before iterating.
            final Iterator iterator = CollectionUtils.sortedWith((Iterable) ((Map) activeRequests.getValue()).values(), new RequestStartOrder((byte) 22)).iterator();
            final long elapsedBase = this.elapsedBase;
            while (iterator.hasNext()) {
                final TraceEvent traceEvent = (TraceEvent) iterator.next();
                final RowMeasurePolicy eventRowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(12.0f, new AppLog((byte) 1)), alignment, composer, 54);
                final int eventKeyHash = Long.hashCode(composer.T);
                final CompositionLocals eventLocalMap = composer.l();
                final Modifier eventModifier = Builders.materialize(composer, modifier);
                composer.a0();
                if (composer.S) {
                    composer.k(nodeFactory);
                }
                else {
                    composer.k0();
                }
                BoxedValues.set(setMeasurePolicy, composer, eventRowPolicy);
                BoxedValues.set(setLocalMap, composer, eventLocalMap);
                StringFormat.updateKeyHash(eventKeyHash, composer, setKeyHash, composer);
                BoxedValues.set(setModifier, composer, eventModifier);
                final String packageName = traceEvent.packageName;
                ScreenHelpers.AppIcon(packageName, ScreenHelpers.appLabel(manager, packageName), 36.0f, composer, 384, 0);
                final String label = ScreenHelpers.appLabel(manager, traceEvent.packageName);
                final String detail = traceEvent.type;
                // A start time after elapsedBase would give a negative value, so it is clamped to
                // 0. Seconds use integer division: 12500 minus 10000 shows "2 s".
                long elapsed = elapsedBase - traceEvent.startedAt;
                if (elapsed < 0L) {
                    elapsed = 0L;
                }
                final String line = label + " \u00b7 " + detail + " \u00b7 " + elapsed / 1000L + " s";
                final TextStyle style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.bodyMedium;
                TextKt.Text(line, new LayoutWeightElement(1.0f, true), colors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
                // Closes this event's row; each loop iteration opens and closes its own row.
                composer.q(true);
            }
            composer.q(false);
            final Iterable linkedPackages = (Iterable) modelState.requests.keySet();
            final ArrayList otherPackages = new ArrayList<>();
            for (final Object linkedPackage : linkedPackages) {
                // Drops this app's own package, so a list holding only it hides the section.
                if (!Preconditions.areEqual((String) linkedPackage, manager.context.getPackageName())) {
                    otherPackages.add(linkedPackage);
                }
            }
            final List linkedList = CollectionUtils.toList(otherPackages);
            if (!linkedList.isEmpty()) {
                composer.Y(1512558585);
                final RowMeasurePolicy linkedRowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(12.0f, new AppLog((byte) 1)), alignment, composer, 54);
                final int linkedKeyHash = Long.hashCode(composer.T);
                final CompositionLocals linkedLocalMap = composer.l();
                final Modifier linkedModifier = Builders.materialize(composer, modifier);
                composer.a0();
                if (composer.S) {
                    composer.k(nodeFactory);
                }
                else {
                    composer.k0();
                }
                BoxedValues.set(setMeasurePolicy, composer, linkedRowPolicy);
                BoxedValues.set(setLocalMap, composer, linkedLocalMap);
                StringFormat.updateKeyHash(linkedKeyHash, composer, setKeyHash, composer);
                BoxedValues.set(setModifier, composer, linkedModifier);
                TextKt.Text("Reli\u00e9es", null, colors.onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((LocalsValues) composer.j(LocalsHolder.current)).typography.labelLarge, composer, 6, 0, 131066);
                MiscUtils.AppIconRow(manager, linkedList, 0.0f, 5, composer, 3080, 4);
                // The first q closes the row node and the second closes the group opened by Y.
                composer.q(true);
                composer.q(false);
            }
            else {
                composer.Y(1512815172);
                composer.q(false);
            }
            final ValueState recentRequests = this.recentRequests;
            // The divider, heading and list appear only when at least one request exists.
            if (!((List) recentRequests.getValue()).isEmpty()) {
                composer.Y(1512864090);
                Builders.Divider(null, 0.0f, ColorOps.copy(0.25f, colors.outline), composer, 0, 3);
                TextKt.Text("Derni\u00e8res demandes", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((LocalsValues) composer.j(LocalsHolder.current)).typography.titleSmall, composer, 6, 0, 131070);
                composer.Y(741545710);
                final List requests = (List) recentRequests.getValue();
                final MutableValue expanded = this.expanded;
                // Expanded shows up to 50 requests, collapsed only 4
                final int limit = ((Boolean) expanded.getValue()).booleanValue() ? 50 : 4;
                final Iterator iterator2 = CollectionUtils.take(limit, CollectionUtils.sortedWith(requests, new RequestStartOrder((byte) 7))).iterator();
                while (iterator2.hasNext()) {
                    MiscUtils.HistoryRow(manager, (TraceEvent) iterator2.next(), elapsedBase, composer, 8);
                }
                composer.q(false);
                // The toggle shows only when there are more requests than the collapsed limit of 4
                // can display.
                if (((List) recentRequests.getValue()).size() > 4) {
                    composer.Y(741548452);
                    Object toggle = composer.M();
                    if (toggle == empty) {
                        // Created once and stored in the slot; it captures the expanded holder,
                        // not its current value.
                        toggle = new StateButtonAction(expanded, (byte) 21);
                        composer.h0(toggle);
                    }
                    ComposeUtils.renderDialogActions((NoArgFunction) toggle, null, false, null, null, null, ComposeUtils.composableLambda(2107944049, new ContentLambda(expanded, recentRequests, (byte) 10), composer), composer, 805306374);
                }
                else {
                    composer.Y(1513263556);
                }
                // Closes whichever group the toggle branch opened, then the outer recent-requests
                // group.
                composer.q(false);
                composer.q(false);
            }
            else {
                composer.Y(1513273476);
                composer.q(false);
            }
        }
        else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
