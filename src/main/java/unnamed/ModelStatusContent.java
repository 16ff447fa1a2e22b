/*
 * Draws a model-status panel. It shows a header row with an activity indicator and the title, then
 * the source's speed block or a no-model message, then a size line and an animated progress bar
 * for the current model. After that come any error with an action, one row per active download,
 * the linked apps other than this package, and a capped list of recent requests with an expand
 * toggle. All inputs are fixed at construction, and the changing parts are read through getValue
 * inside f. Every conditional section opens a keyed group with Y and closes it with q, even when
 * empty, so each branch leaves a balanced pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor only stores its arguments, and f reads every field on each call.
 */
public final class ModelStatusContent implements sb0 {

    public final ModelEntry modelSource;

    public final f42 currentModel;

    public final ModelManager modelList;

    public final im colors;

    /**
     * Read as a Map; its values are the TraceEvent entries drawn one row each, and its emptiness
     * feeds the header's activity flag.
     */
    public final MutableValue activeDownloads;

    public final ModelState downloads;

    /**
     * Reference time for the elapsed seconds shown in each active-download row; it is also passed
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

    public ModelStatusContent(final ModelEntry modelSource, ModelManager modelList, final f42 currentModel, final im colors, ModelState downloads, final long now, final String title, final MutableValue activeDownloads, final long elapsedBase, final MutableValue recentRequests, final MutableValue expanded) {
        this.modelSource = modelSource;
        this.modelList = modelList;
        this.currentModel = currentModel;
        this.colors = colors;
        this.downloads = downloads;
        this.now = now;
        this.title = title;
        this.activeDownloads = activeDownloads;
        this.elapsedBase = elapsedBase;
        this.recentRequests = recentRequests;
        this.expanded = expanded;
    }

    /**
     * The body runs only when composer.P accepts the low bits of the changed mask; otherwise S is
     * called and nothing is emitted. The method always returns y42.a.
     */
    @Override
    public final Object f(final Object o, final Object o2) {
        final ba setModifier = p3.z;
        final ba setKeyHash = p3.C;
        final ba setLocalMap = p3.A;
        final ba setMeasurePolicy = p3.B;
        final Composer composer = (Composer) o;
        final int changed = (Integer) o2;
        final xf alignment = p3.q;
        if (composer.P(changed & 0x1, (changed & 0x3) != 0x2)) {
            // The header row is set up in a fixed order: policy, local map, key hash, then
            // modifier. The later rows repeat the same sequence.
            final kj1 rowPolicy = jj1.a(zu.b, alignment, composer, 48);
            final int keyHash = Long.hashCode(composer.T);
            final v91 localMap = composer.l();
            final px0 modifier = px0.a;
            final sx0 materialized = Builders.materialize(composer, modifier);
            composer.a0();
            final f1 nodeFactory = wn0.T;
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
            final ModelEntry modelSource = this.modelSource;
            final f42 currentModel = this.currentModel;
            final ValueState activeDownloads = this.activeDownloads;
            // The flag is 0 only when there is no current model, no source, and the
            // active-download map is empty. For example, both null with one active entry still
            // gives 1.
            int activeFlag = 1;
            if (currentModel == null && modelSource == null) {
                if (((Map) activeDownloads.getValue()).isEmpty()) {
                    activeFlag = 0;
                }
                else {
                    activeFlag = 1;
                }
            }
            ScreenHelpers.StatusHeader(this.now, activeFlag != 0, composer, 0);
            l70.f(composer, xr1.i(12.0f));
            // M returns the stored slot value. bp.a marks an empty slot, so the TitleTransitionSpec is built once,
            // stored with h0, and reused on later passes.
            Object remembered = composer.M();
            final si empty = bp.a;
            if (remembered == empty) {
                remembered = new TitleTransitionSpec((byte) 1);
                composer.h0(remembered);
            }
            sj.b(this.title, null, (ob0) remembered, null, "statut", null, zu.e, composer, 1597824);
            // Closes the header row opened before the node was created.
            composer.q(true);
            final ModelManager modelList = this.modelList;
            final im colors = this.colors;
            // Three exclusive cases: a source shows its speed block, no source and no model shows
            // the hint text, and a model without a source shows nothing here.
            if (modelSource != null) {
                composer.Y(1510468286);
                // The speed map is keyed by source id, so speedRecord may be null when the id has
                // no entry.
                final SpeedRecord speedRecord = (SpeedRecord) MiscUtils.collectSpeedMap(modelList).get(modelSource.id);
                l70.a(null, new cd(8.0f, new AppLog((byte) 1)), new cd(8.0f, new AppLog((byte) 1)), null, 0, 0, ComposeUtils.composableLambda(-1306152322, new ContentLambda(modelSource, speedRecord, (byte) 9), composer), composer, 1573296, 57);
                composer.q(false);
            }
            else if (currentModel == null) {
                composer.Y(1510976066);
                final a22 style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.k;
                j12.b("Aucun mod\u00e8le sur le t\u00e9l\u00e9phone : il se t\u00e9l\u00e9charge \u00e0 la premi\u00e8re demande d'une app.", null, colors.s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066);
                composer.q(false);
            }
            else {
                composer.Y(1511141668);
                composer.q(false);
            }
            if (currentModel != null) {
                composer.Y(1511179240);
                // g and h are read as downloaded and total byte counts.
                final Number downloaded = (Number) currentModel.g;
                final Number total = (Number) currentModel.h;
                final a22 style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.k;
                j12.b(currentModel.f + " \u00b7 " + ScreenHelpers.formatBytes(downloaded.longValue()) + " sur " + ScreenHelpers.formatBytes(total.longValue()), null, colors.s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                // A zero or negative total gives 0 instead of dividing. For example, 250 of 1000
                // bytes animates toward 0.25 over 400.
                final x9 progress = AnimationHelper.rememberFloatAnimation((total.longValue() > 0L) ? (downloaded.longValue() / total.floatValue()) : 0.0f, sj.X(400, 6, null), "progression", composer, 3120, 20);
                final boolean progressChanged = composer.f(progress);
                Object progressValue = composer.M();
                // The lambda is rebuilt whenever the animation object changes, and also when the
                // slot is still empty.
                if (progressChanged || progressValue == empty) {
                    progressValue = new ProgressFraction(progress, (byte) 3);
                    composer.h0(progressValue);
                }
                // Full width, 6 high, clipped to rounded corners of radius 3.
                nd1.a((db0) progressValue, Builders.clip(xr1.c(xr1.b(modifier, 1.0f), 6.0f), cj1.a(3.0f)), 0L, 0L, 0, 0.0f, null, composer, 0, 124);
                composer.q(false);
            }
            else {
                composer.Y(1511575172);
                composer.q(false);
            }
            final ModelState downloads = this.downloads;
            final String error = downloads.error;
            if (error == null) {
                composer.Y(1511599382);
                composer.q(false);
            }
            else {
                composer.Y(1511599383);
                final a22 style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.l;
                j12.b(error, null, colors.w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                composer.q(false);
            }
            // The action appears only when an error exists and the collection that gq1.h0 builds
            // from the registry's model keys and downloads.downloaded is non-empty.
            if (downloads.error != null && !((Collection) gq1.h0(downloads.plan.files.keySet(), (Iterable) downloads.installed)).isEmpty()) {
                composer.Y(1511763373);
                // The click handler is cached per modelList instance and rebuilt when a different
                // manager arrives.
                final boolean managerChanged = composer.h(modelList);
                Object onClick = composer.M();
                if (managerChanged || onClick == empty) {
                    onClick = new DownloadRetryAction(modelList, (byte) 2);
                    composer.h0(onClick);
                }
                ComposeUtils.renderDialogActions((db0) onClick, null, false, null, null, null, zu.f, composer, 805306368);
                composer.q(false);
            }
            else {
                composer.Y(1511877732);
                composer.q(false);
            }
            // Wraps the whole loop so a changing number of rows stays inside one group.
            composer.Y(741508890);
            // The map values are passed through yl.l0 with a RequestStartOrder before iterating.
            final Iterator iterator = CollectionUtils.l0((Iterable) ((Map) activeDownloads.getValue()).values(), new RequestStartOrder((byte) 22)).iterator();
            final long elapsedBase = this.elapsedBase;
            while (iterator.hasNext()) {
                final TraceEvent traceEvent = (TraceEvent) iterator.next();
                final kj1 eventRowPolicy = jj1.a(new cd(12.0f, new AppLog((byte) 1)), alignment, composer, 54);
                final int eventKeyHash = Long.hashCode(composer.T);
                final v91 eventLocalMap = composer.l();
                final sx0 eventModifier = Builders.materialize(composer, modifier);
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
                ScreenHelpers.AppIcon(packageName, ScreenHelpers.appLabel(modelList, packageName), 36.0f, composer, 384, 0);
                final String label = ScreenHelpers.appLabel(modelList, traceEvent.packageName);
                final String detail = traceEvent.type;
                // A start time after elapsedBase would give a negative value, so it is clamped to
                // 0. Seconds use integer division: 12500 minus 10000 shows "2 s".
                long elapsed = elapsedBase - traceEvent.startedAt;
                if (elapsed < 0L) {
                    elapsed = 0L;
                }
                final String line = label + " \u00b7 " + detail + " \u00b7 " + elapsed / 1000L + " s";
                final a22 style = ((LocalsValues) composer.j(LocalsHolder.current)).typography.k;
                j12.b(line, new bo0(1.0f, true), colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
                // Closes this event's row; each loop iteration opens and closes its own row.
                composer.q(true);
            }
            composer.q(false);
            final Iterable linkedPackages = (Iterable) downloads.requests.keySet();
            final ArrayList otherPackages = new ArrayList<>();
            for (final Object linkedPackage : linkedPackages) {
                // Drops this app's own package, so a list holding only it hides the section.
                if (!Preconditions.areEqual((String) linkedPackage, modelList.context.getPackageName())) {
                    otherPackages.add(linkedPackage);
                }
            }
            final List linkedList = CollectionUtils.k0(otherPackages);
            if (!linkedList.isEmpty()) {
                composer.Y(1512558585);
                final kj1 linkedRowPolicy = jj1.a(new cd(12.0f, new AppLog((byte) 1)), alignment, composer, 54);
                final int linkedKeyHash = Long.hashCode(composer.T);
                final v91 linkedLocalMap = composer.l();
                final sx0 linkedModifier = Builders.materialize(composer, modifier);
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
                j12.b("Reli\u00e9es", null, colors.s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((LocalsValues) composer.j(LocalsHolder.current)).typography.m, composer, 6, 0, 131066);
                MiscUtils.AppIconRow(modelList, linkedList, 0.0f, 5, composer, 3080, 4);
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
                Builders.Divider(null, 0.0f, fm.b(0.25f, colors.A), composer, 0, 3);
                j12.b("Derni\u00e8res demandes", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((LocalsValues) composer.j(LocalsHolder.current)).typography.i, composer, 6, 0, 131070);
                composer.Y(741545710);
                final List requests = (List) recentRequests.getValue();
                final MutableValue expanded = this.expanded;
                // Expanded shows up to 50 requests, collapsed only 4
                final int limit = ((Boolean) expanded.getValue()).booleanValue() ? 50 : 4;
                final Iterator iterator2 = CollectionUtils.m0(limit, CollectionUtils.l0(requests, new RequestStartOrder((byte) 7))).iterator();
                while (iterator2.hasNext()) {
                    MiscUtils.HistoryRow(modelList, (TraceEvent) iterator2.next(), elapsedBase, composer, 8);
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
                    ComposeUtils.renderDialogActions((db0) toggle, null, false, null, null, null, ComposeUtils.composableLambda(2107944049, new ContentLambda(expanded, recentRequests, (byte) 10), composer), composer, 805306374);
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
        return y42.a;
    }
}
