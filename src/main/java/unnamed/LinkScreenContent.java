/*
 * Builds one of two screen bodies, chosen by the tag byte that each constructor sets. Tag 0 shows
 * the computer-linking view: the one-time link code, its countdown, a link button and the list of
 * linked computers with unlink buttons. Any other tag shows the installed version, the update
 * status with its actions, an optional code panel and the connection buttons of a ConnectSession.
 * Both paths read live values through the MutableValue fields with getValue, and those fields carry
 * different value types per tag. Click handlers are fetched with M and are only rebuilt and stored
 * with h0 when a dependency check reports a change or M returns SlotSentinel.EMPTY.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LinkScreenContent implements ComposableContent {
    /**
     * Selects the branch in f. It is 0 for the constructor taking a ContextHolder and 1 for the
     * one taking a ConnectSession, and f handles any value other than 0 like 1.
     */
    public final byte tag;
    /**
     * Holds the ContextHolder when tag is 0 and the ConnectSession when tag is 1. The constructors
     * keep this pairing, which the casts in f rely on.
     */
    public final Object data;
    public final Context context;
    /**
     * With tag 0 it holds the List of FieldPair devices drawn as rows. With tag 1 it holds an optional
     * String that is shown as a plain line when non-null.
     */
    public final MutableValue devices;
    /**
     * With tag 0 it holds an optional String explaining why the device list is unavailable. With
     * tag 1 it holds an optional Status2 that, when present, adds the code panel with its copy and
     * open-page buttons.
     */
    public final MutableValue errorMessage;
    /**
     * With tag 0 it holds the link code String, which is null when no code is shown. With tag 1 it
     * holds a Boolean that gates the check button, the reset button, the notice line and the "not
     * yet checked" text.
     */
    public final MutableValue linkCode;
    /**
     * With tag 0 it is only passed to each device's unlink action. With tag 1 it holds an optional
     * String that is shown only while linkCode is true.
     */
    public final MutableValue notice;
    /**
     * With tag 0 it holds the code's remaining validity as a Number of seconds. With tag 1 it
     * holds the current UpdateStatus that selects the status block.
     */
    public final MutableValue status;
    public final RememberedCoroutineScope state;

    /**
     * Sets tag 0. Its parameter order differs from the tag 1 constructor (state first, context
     * fifth), so arguments must be matched by position.
     */
    public LinkScreenContent(RememberedCoroutineScope state, ContextHolder contextHolder, MutableValue status, MutableValue linkCode, Context context, MutableValue errorMessage, MutableValue devices, MutableValue notice) {
        this.tag = (byte) 0;
        this.state = state;
        this.data = contextHolder;
        this.status = status;
        this.linkCode = linkCode;
        this.context = context;
        this.errorMessage = errorMessage;
        this.devices = devices;
        this.notice = notice;
    }

    /**
     * Sets tag 1. Here the ConnectSession comes first and the context third.
     */
    public LinkScreenContent(ConnectSession connectSession, RememberedCoroutineScope state, Context context, MutableValue status, MutableValue linkCode, MutableValue errorMessage, MutableValue devices, MutableValue notice) {
        this.tag = (byte) 1;
        this.data = connectSession;
        this.state = state;
        this.context = context;
        this.status = status;
        this.linkCode = linkCode;
        this.errorMessage = errorMessage;
        this.devices = devices;
        this.notice = notice;
    }

    /**
     * Draws the body for the current tag. obj is cast to Composer and p1 to an int flags word, and P
     * receives bit 0 and whether the low two bits differ from 2. The locals unit, modifier, graph
     * and nodeFactory serve both branches; graph is the value M results are compared with to force
     * a handler to be built.
     */
    @Override
    public final Object f(Object obj, Object p1) {
        byte tag = this.tag;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = EmptyModifier.INSTANCE;
        SlotMarker graph = SlotSentinel.EMPTY;
        NodeFactory nodeFactory = ComposeUiNode.Constructor;
        Object data = this.data;
        switch (tag) {
            case 0:
                {
                    ContextHolder ratio = (ContextHolder) data;
                    Composer pacemaker = (Composer) obj;
                    int harvests = (Integer) p1;
                    if (pacemaker.P(harvests & 1, (harvests & 3) != 2)) {
                        TextStyle composable1 = MaterialTheme.getTypography(pacemaker).bodySmall;
                        TextKt.Text("Lie un Mac ou un PC à ton compte : il sert la communauté et en profite avec ton compte.", null, MaterialTheme.getColorScheme(pacemaker).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, composable1, pacemaker, 6, 0, 131066);
                        MutableValue slaughterDegree = this.linkCode;
                        // When the code is null, no code or timer text is drawn, but the branch
                        // still emits its own Y key followed by q(false), as the non-null branch
                        // does.
                        String str = (String) slaughterDegree.getValue();
                        MutableValue displayName = this.status;
                        if (str == null) {
                            pacemaker.Y(624693724);
                            pacemaker.q(false);
                        } else {
                            pacemaker.Y(624693725);
                            ScreenValue composable2 = ScreenValues.e;
                            // Locale.ROOT keeps upper-casing independent of the device language,
                            // for example the Turkish dotted i. Codes of any length other than ten
                            // are shown whole, only upper-cased.
                            String jdk = str.toUpperCase(Locale.ROOT);
                            // Ten-character codes are shown as two groups of five
                            String formattedCode = jdk.length() == 10 ? StringFormat.concat(Strings.take(jdk, 5), "-", Strings.drop(jdk, 5)) : jdk;
                            TextStyle mediation = MaterialTheme.getTypography(pacemaker).headlineMedium;
                            FontWeight codeWeight = FontWeight.BOLD;
                            TextKt.Text(formattedCode, TestTag.testTag(modifier, "code-lien"), 0L, 0L, codeWeight, null, 0L, null, 0L, 0, false, 0, 0, mediation, pacemaker, 1572912, 0, 131004);
                            // status is read as seconds. A value of 125 gives 125 / 60 = 2 minutes
                            // and 125 % 60 = 5 seconds, printed as "2 min 05 s" because %02d pads
                            // to two digits.
                            TextKt.Text("À saisir dans Dalvevio sur l'ordinateur (Communauté › Lier cet ordinateur). Valable " + (((Number) displayName.getValue()).intValue() / 60) + " min " + String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) displayName.getValue()).intValue() % 60)}, 1)) + " s, une seule fois.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(pacemaker).bodySmall, pacemaker, 0, 0, 131070);
                            pacemaker.q(false);
                        }
                        RememberedCoroutineScope coroutineScope = this.state;
                        // The link action depends on state, ratio, status, linkCode and context.
                        // The checks are joined with a single | so every h or f call runs, and the
                        // action returned by M is reused unless one check is true or M returned
                        // the SlotSentinel.EMPTY marker.
                        boolean name = pacemaker.h(coroutineScope);
                        boolean slaughterRate = pacemaker.h(ratio) | name | pacemaker.f(displayName) | pacemaker.f(slaughterDegree);
                        Context crepe = this.context;
                        boolean name2 = slaughterRate | pacemaker.h(crepe);
                        Object snapshotObserver = pacemaker.M();
                        if (name2 || snapshotObserver == graph) {
                            LinkDeviceAction primitiveArray = new LinkDeviceAction(coroutineScope, ratio, displayName, slaughterDegree, crepe);
                            pacemaker.h0(primitiveArray);
                            snapshotObserver = primitiveArray;
                        }
                        // The cached LinkDeviceAction is the button's first argument, while a
                        // CodeRefreshAction over linkCode, wrapped by ButtonKt.rememberComposableLambda, becomes its content.
                        CodeRefreshAction list = new CodeRefreshAction(slaughterDegree, (byte) 1);
                        ButtonKt.Button((NoArgFunction) snapshotObserver, null, false, null, null, null, null, null, ButtonKt.rememberComposableLambda(580035323, list, pacemaker), pacemaker, 805306368, 510);
                        String str2 = (String) this.errorMessage.getValue();
                        MutableValue insuredBatches = this.devices;
                        // A non-null error text takes the place of the "no computer linked" line,
                        // so the two never appear together.
                        if (str2 != null) {
                            pacemaker.Y(625536553);
                            String str3 = "Liste des ordinateurs indisponible : " + ((String) this.errorMessage.getValue());
                            TextStyle ratio2 = MaterialTheme.getTypography(pacemaker).bodySmall;
                            TextKt.Text(str3, null, MaterialTheme.getColorScheme(pacemaker).error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ratio2, pacemaker, 0, 0, 131066);
                            pacemaker.q(false);
                        } else {
                            if (((List) insuredBatches.getValue()).isEmpty()) {
                                pacemaker.Y(625711610);
                                TextStyle notEnoughSpace = MaterialTheme.getTypography(pacemaker).bodySmall;
                                TextKt.Text("Aucun ordinateur lié.", null, MaterialTheme.getColorScheme(pacemaker).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, notEnoughSpace, pacemaker, 6, 0, 131066);
                            } else {
                                pacemaker.Y(625831735);
                            }
                            pacemaker.q(false);
                        }
                        // This loop is outside the error branch, so the rows of whatever list
                        // devices holds are drawn even when the error line is shown above them.
                        for (FieldPair device : (List<FieldPair>) insuredBatches.getValue()) {
                            MutableValue notice = this.notice;
                            // Each row spans the full width (1.0f). It is started with a0, then k
                            // with nodeFactory when S is true or k0 otherwise, then the four StateUpdates
                            // setters, and the q(true) at the end of the loop body closes it.
                            Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
                            VerticalAlignment rowAlignment = NodeDefaults.CenterVertically;
                            RowMeasurePolicy material = RowKt.rowMeasurePolicy(PrebuiltValues.ArrangementStart, rowAlignment, pacemaker, 48);
                            int pop = Long.hashCode(pacemaker.T);
                            CompositionLocals optJSONObject = pacemaker.l();
                            Modifier maximal = CollectionMarkers.materializeModifier(pacemaker, fullWidth);
                            ComposeUiNode.Companion.getClass();
                            pacemaker.a0();
                            if (pacemaker.S) {
                                pacemaker.k(nodeFactory);
                            } else {
                                pacemaker.k0();
                            }
                            StateUpdates.set(NodeDefaults.SetMeasurePolicy, pacemaker, material);
                            StateUpdates.set(NodeDefaults.SetCompositionLocalMap, pacemaker, optJSONObject);
                            StateUpdates.set(NodeDefaults.SetCompositeKeyHash, pacemaker, Integer.valueOf(pop));
                            StateUpdates.H(pacemaker);
                            StateUpdates.set(NodeDefaults.SetModifier, pacemaker, maximal);
                            // The row label is the device's g value cast to String, followed by
                            // the unlink button.
                            TextKt.Text((String) device.second, new LayoutWeightElement(1.0f, true), 0L, 0L, FontWeight.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, pacemaker, 1572864, 0, 262076);
                            // The unlink action is cached for each row and rebuilt only when
                            // notice or this device changes. It is a StateFactory built with tag
                            // byte 23.
                            boolean name3 = pacemaker.f(notice) | pacemaker.f(device);
                            Object wandPoint = pacemaker.M();
                            if (name3 || wandPoint == graph) {
                                wandPoint = new StateFactory(device, notice, (byte) 23);
                                pacemaker.h0(wandPoint);
                            }
                            ButtonKt.TextButton((NoArgFunction) wandPoint, null, false, null, null, null, IconSet.unlinkLabel, pacemaker, 805306368);
                            pacemaker.q(true);
                        }
                    } else {
                        pacemaker.S();
                    }
                    return unit;
                }
            default:
                {
                    // The four NodeValueKey setters are read once because both the code panel row and the
                    // button row apply them in the order B, A, C, z.
                    NodeValueKey modifierSetter = NodeDefaults.SetModifier;
                    NodeValueKey hashSetter = NodeDefaults.SetCompositeKeyHash;
                    NodeValueKey localsSetter = NodeDefaults.SetCompositionLocalMap;
                    NodeValueKey policySetter = NodeDefaults.SetMeasurePolicy;
                    ConnectSession session = (ConnectSession) data;
                    Composer hint = (Composer) obj;
                    int compilation = (Integer) p1;
                    VerticalAlignment columnAlignment = NodeDefaults.Top;
                    if (hint.P(compilation & 1, (compilation & 3) != 2)) {
                        // The installed version from the session is always the first line, with
                        // the "version" tag from TestTag.testTag.
                        String barrier = "Version installée : " + session.installedVersion;
                        TextStyle restore = MaterialTheme.getTypography(hint).bodySmall;
                        TextKt.Text(barrier, TestTag.testTag(modifier, "version"), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, restore, hint, 48, 0, 131068);
                        hint.Y(1642886516);
                        MutableValue paragraph = this.status;
                        UpdateStatus tone = (UpdateStatus) paragraph.getValue();
                        // The first case is equality with UiFonts.INSTANCE. There the "Pas encore
                        // vérifiée." line is drawn only when linkCode holds true; otherwise only
                        // an empty Y/q pair is emitted.
                        boolean idle = Preconditions.areEqual(tone, UiFonts.INSTANCE);
                        RememberedCoroutineScope coroutineScope = this.state;
                        Context barcodeScanner = this.context;
                        MutableValue leak = this.linkCode;
                        if (idle) {
                            hint.Y(-1193930033);
                            if ((Boolean) leak.getValue()) {
                                hint.Y(-1193929599);
                                TextKt.Text("Pas encore vérifiée.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 6, 0, 131070);
                            } else {
                                hint.Y(1642957289);
                            }
                            hint.q(false);
                            hint.q(false);
                        } else if (Preconditions.areEqual(tone, UpdateStatusChecking.INSTANCE)) {
                            hint.Y(-1193926086);
                            TextKt.Text("Vérification…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 6, 0, 131070);
                            hint.q(false);
                        } else if (tone instanceof UpdateStatusUpToDate) {
                            hint.Y(1643123604);
                            // An up-to-date status is split again by its UpdateInfo. A current
                            // result gives one line, a withheld result states the version and
                            // reason, and UpdateInfoNew adds the size, the notes, an install
                            // button and the confirmation hint.
                            UpdateDecision updateInfo = ((UpdateStatusUpToDate) tone).result;
                            if (Preconditions.areEqual(updateInfo, NoUpdate.INSTANCE)) {
                                hint.Y(-1193920674);
                                TextKt.Text("Dalvevio est à jour.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 6, 0, 131070);
                                hint.q(false);
                            } else if (updateInfo instanceof UpdateBlocked) {
                                hint.Y(-1193916940);
                                UpdateBlocked filled = (UpdateBlocked) updateInfo;
                                TextKt.Text(StringFormat.concat("Version ", filled.version, " publiée mais non proposée : ", filled.reason, "."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 0, 0, 131070);
                                hint.q(false);
                            } else {
                                // Any other UpdateInfo kind closes its Y with q(false) and calls
                                // AppLog.noWhenBranchMatched, after which f returns null instead of Unit.INSTANCE.
                                if (!(updateInfo instanceof UpdateAvailable)) {
                                    hint.Y(-1193922002);
                                    hint.q(false);
                                    AppLog.noWhenBranchMatched();
                                    return null;
                                }
                                hint.Y(1643463364);
                                UpdatePlan digest = ((UpdateAvailable) updateInfo).plan;
                                String version = digest.version;
                                Duration cacheDuration = ReleaseUtils.cacheDuration;
                                // For example, 1500 bytes give (1500 + 1023) / 1024 = 2, shown as
                                // "2 Ko". 3145728 bytes take the other path as 3145728 / 1048576 =
                                // 3.0, which Locale.FRANCE prints as "3,0 Mo" with a decimal
                                // comma.
                                long size = digest.size;
                                // Sizes under 1 MiB are shown in rounded-up KiB
                                TextKt.Text(StringFormat.concat("Nouvelle version ", version, " (", size < 1048576L ? (size + 1023L) / 1024L + " Ko" : String.format(Locale.FRANCE, "%.1f Mo", Arrays.copyOf(new Object[]{Double.valueOf(size / 1.048576E06)}, 1)), ")"), null, 0L, 0L, FontWeight.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, hint, 1572864, 0, 262078);
                                String notes = digest.notes;
                                String display;
                                // Any of three cases hides the notes line by leaving display null:
                                // missing notes, a null result from S0, or text of length zero
                                // after the marker cut.
                                if (notes != null) {
                                    String normalized = Strings.trim(Strings.replace(notes, "\r\n", "\n")).toString();
                                    if (normalized != null) {
                                        // Release notes are cut before the signature section
                                        int signatureIndex = Strings.indexOf(normalized, "\n\nAPK signé", 0, false, 6);
                                        String cancel = signatureIndex != -1 ? normalized.substring(0, signatureIndex) : normalized;
                                        display = Strings.trim(cancel).toString();
                                        if (display.length() == 0) {
                                            display = null;
                                        }
                                    } else {
                                        display = null;
                                    }
                                } else {
                                    display = null;
                                }
                                if (display == null) {
                                    hint.Y(1643680332);
                                } else {
                                    hint.Y(1643680333);
                                    TextKt.Text(display, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 0, 0, 131070);
                                }
                                hint.q(false);
                                // The install action depends on state, session and the release, so
                                // a different release object rebuilds it.
                                boolean d = hint.h(coroutineScope) | hint.h(session) | hint.h(digest);
                                Object init = hint.M();
                                if (d || init == graph) {
                                    init = new DispatchTask(coroutineScope, session, digest, (byte) 10);
                                    hint.h0(init);
                                }
                                ButtonKt.Button((NoArgFunction) init, null, false, null, null, null, null, null, IconSet.installLabel, hint, 805306368, 510);
                                TextKt.Text("Android te demandera de confirmer.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 6, 0, 131070);
                                hint.q(false);
                            }
                            hint.q(false);
                        } else if (tone instanceof UpdateStatusError) {
                            hint.Y(-1193893260);
                            TextKt.Text(((UpdateStatusError) tone).message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 0, 0, 131070);
                            hint.q(false);
                        } else if (tone instanceof UpdateStatusAvailable) {
                            hint.Y(1644120502);
                            TextKt.Text(StringFormat.concat("Téléchargement et vérification de la ", ((UpdateStatusAvailable) tone).release.version, "…"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 0, 0, 131070);
                            // A full-width ProgressIndicatorKt.LinearProgressIndicator call is drawn under the download line for as long
                            // as the status stays available.
                            ProgressIndicatorKt.LinearProgressIndicator(SizeKt.fillMaxWidth(modifier, 1.0f), 0L, 0L, 0, 0.0f, hint, 6);
                            hint.q(false);
                        } else if (tone instanceof UpdateStatusNeedsPermission) {
                            hint.Y(1644379197);
                            TextKt.Text("Android doit autoriser Dalvevio à installer des applications (une seule fois).", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 6, 0, 131070);
                            // The settings action is keyed on context and session and is cached
                            // like the other handlers.
                            boolean contentDescriptionResId = hint.h(barcodeScanner) | hint.h(session);
                            Object volumePoint = hint.M();
                            if (contentDescriptionResId || volumePoint == graph) {
                                volumePoint = new OpenSettingsAction(barcodeScanner, session);
                                hint.h0(volumePoint);
                            }
                            ButtonKt.Button((NoArgFunction) volumePoint, null, false, null, null, null, null, null, IconSet.settingsLabel, hint, 805306368, 510);
                            hint.q(false);
                        } else if (tone instanceof UpdateStatusInstalling) {
                            hint.Y(-1193871746);
                            TextKt.Text(StringFormat.concat("Confirme l'installation de la ", ((UpdateStatusInstalling) tone).release.version, " dans la fenêtre d'Android."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 0, 0, 131070);
                            hint.q(false);
                        } else {
                            if (!(tone instanceof UpdateStatusAbandoned)) {
                                hint.Y(-1193929650);
                                hint.q(false);
                                AppLog.noWhenBranchMatched();
                                return null;
                            }
                            hint.Y(1644849529);
                            // An abandoned update shows its message with MaterialTheme.getColorScheme(hint).error as the
                            // third argument, as the tag 0 error line does. It also shows a retry
                            // button backed by ConnectSessionAction with tag byte 0.
                            UpdateStatusAbandoned clamped = (UpdateStatusAbandoned) tone;
                            TextKt.Text(clamped.message, null, MaterialTheme.getColorScheme(hint).error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 0, 0, 131066);
                            boolean creates = hint.h(session);
                            Object defaultThemeConfig = hint.M();
                            if (creates || defaultThemeConfig == graph) {
                                defaultThemeConfig = new ConnectSessionAction(session, (byte) 0);
                                hint.h0(defaultThemeConfig);
                            }
                            ButtonKt.TextButton((NoArgFunction) defaultThemeConfig, null, false, null, null, null, IconSet.retryLabel, hint, 805306368);
                            hint.q(false);
                        }
                        hint.q(false);
                        // The code panel is drawn only when errorMessage holds a Status2. Its copy
                        // and open-page actions depend on the same pair, context and status2, and
                        // differ only by tag byte 0 and 1.
                        Status2 status2 = (Status2) this.errorMessage.getValue();
                        if (status2 == null) {
                            hint.Y(1645090646);
                            hint.q(false);
                        } else {
                            hint.Y(1645090647);
                            SlotContainer.e(null, ButtonKt.rememberComposableLambda(1933617406, new CodeContent(status2, (byte) 19), hint), hint, 48);
                            RowMeasurePolicy recognisably = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0f, new AppLog((byte) 1)), columnAlignment, hint, 6);
                            int layers = Long.hashCode(hint.T);
                            CompositionLocals measurer = hint.l();
                            Modifier helper = CollectionMarkers.materializeModifier(hint, modifier);
                            ComposeUiNode.Companion.getClass();
                            hint.a0();
                            if (hint.S) {
                                hint.k(nodeFactory);
                            } else {
                                hint.k0();
                            }
                            StateUpdates.set(policySetter, hint, recognisably);
                            StateUpdates.set(localsSetter, hint, measurer);
                            StringFormat.updateKeyHash(layers, hint, hashSetter, hint);
                            StateUpdates.set(modifierSetter, hint, helper);
                            boolean name4 = hint.h(barcodeScanner) | hint.h(status2);
                            Object parent = hint.M();
                            if (name4 || parent == graph) {
                                parent = new CopyCodeAction(status2, barcodeScanner, (byte) 0);
                                hint.h0(parent);
                            }
                            ButtonKt.OutlinedButton((NoArgFunction) parent, null, false, null, null, null, null, IconSet.copyLabel, hint, 805306368, 510);
                            boolean name5 = hint.h(barcodeScanner) | hint.h(status2);
                            Object cachePdf = hint.M();
                            if (name5 || cachePdf == graph) {
                                cachePdf = new CopyCodeAction(status2, barcodeScanner, (byte) 1);
                                hint.h0(cachePdf);
                            }
                            ButtonKt.TextButton((NoArgFunction) cachePdf, null, false, null, null, null, IconSet.openPageLabel, hint, 805306368);
                            hint.q(true);
                            TextKt.Text("Le code est déjà copié : colle-le sur la page GitHub.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(hint).bodySmall, hint, 6, 0, 131070);
                            hint.q(false);
                        }
                        // The optional text held in devices is shown as a plain line when
                        // non-null, independent of the status branch.
                        String str7 = (String) this.devices.getValue();
                        if (str7 == null) {
                            hint.Y(1645628620);
                        } else {
                            hint.Y(1645628621);
                            TextStyle format = MaterialTheme.getTypography(hint).bodySmall;
                            TextKt.Text(str7, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, format, hint, 0, 0, 131070);
                        }
                        hint.q(false);
                        // The notice text is considered only when linkCode is true, and even then
                        // only when it is non-null.
                        if ((Boolean) leak.getValue()) {
                            hint.Y(-1193838123);
                            String str8 = (String) this.notice.getValue();
                            if (str8 == null) {
                                hint.Y(1645723852);
                            } else {
                                hint.Y(1645723853);
                                TextStyle insert = MaterialTheme.getTypography(hint).bodySmall;
                                TextKt.Text(str8, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, insert, hint, 0, 0, 131070);
                            }
                            hint.q(false);
                        } else {
                            hint.Y(1645781513);
                        }
                        hint.q(false);
                        // Button row: the check button when linkCode is true, otherwise the
                        // connect button when its conditions hold, then the exit button in every
                        // case.
                        RowMeasurePolicy keys = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0f, new AppLog((byte) 1)), columnAlignment, hint, 6);
                        int rowHash = Long.hashCode(hint.T);
                        CompositionLocals addInlinedContentCaptureView = hint.l();
                        Modifier rowModifier = CollectionMarkers.materializeModifier(hint, modifier);
                        ComposeUiNode.Companion.getClass();
                        hint.a0();
                        if (hint.S) {
                            hint.k(nodeFactory);
                        } else {
                            hint.k0();
                        }
                        StateUpdates.set(policySetter, hint, keys);
                        StateUpdates.set(localsSetter, hint, addInlinedContentCaptureView);
                        StringFormat.updateKeyHash(rowHash, hint, hashSetter, hint);
                        StateUpdates.set(modifierSetter, hint, rowModifier);
                        if ((Boolean) leak.getValue()) {
                            hint.Y(-252596875);
                            hint.Y(-252536766);
                            // The check button is enabled only while the status is not
                            // UpdateStatusChecking. It is passed through the third argument of
                            // ButtonKt.OutlinedButton, which is why that call's mask is 506 rather than 510.
                            boolean snapshotMutationListener = !((UpdateStatus) paragraph.getValue() instanceof UpdateStatusChecking);
                            boolean d2 = hint.h(coroutineScope) | hint.h(session);
                            Object object = hint.M();
                            if (d2 || object == graph) {
                                object = new StateFactory(coroutineScope, session, (byte) 26);
                                hint.h0(object);
                            }
                            ButtonKt.OutlinedButton((NoArgFunction) object, null, snapshotMutationListener, null, null, null, null, IconSet.checkLabel, hint, 805306368, 506);
                            hint.q(false);
                            hint.q(false);
                        } else if (!Strings.isBlank((String) session.tokenState.g) && (Status2) this.errorMessage.getValue() == null) {
                            hint.Y(-252335793);
                            boolean graceful = hint.h(session) | hint.h(barcodeScanner);
                            Object customViews = hint.M();
                            if (graceful || customViews == graph) {
                                customViews = new OpenSettingsAction(session, barcodeScanner);
                                hint.h0(customViews);
                            }
                            ButtonKt.OutlinedButton((NoArgFunction) customViews, null, false, null, null, null, null, IconSet.connectLabel, hint, 805306368, 510);
                            hint.q(false);
                        } else {
                            hint.Y(-252183955);
                            hint.q(false);
                        }
                        // The exit button is present in every state and depends only on context.
                        hint.Y(-700869684);
                        boolean remove = hint.h(barcodeScanner);
                        Object views = hint.M();
                        if (remove || views == graph) {
                            views = new ExitAction(barcodeScanner, (byte) 24);
                            hint.h0(views);
                        }
                        ButtonKt.TextButton((NoArgFunction) views, null, false, null, null, null, IconSet.exitLabel, hint, 805306368);
                        hint.q(false);
                        hint.q(true);
                        // The reset button comes after the row's q(true), so it sits below the
                        // button row rather than inside it. It exists only while linkCode is true.
                        if ((Boolean) leak.getValue()) {
                            hint.Y(-1193813981);
                            boolean layout = hint.h(session);
                            Object px = hint.M();
                            if (layout || px == graph) {
                                px = new ConnectSessionAction(session, (byte) 1);
                                hint.h0(px);
                            }
                            ButtonKt.TextButton((NoArgFunction) px, null, false, null, null, null, IconSet.resetLabel, hint, 805306368);
                        } else {
                            hint.Y(1646543369);
                        }
                        hint.q(false);
                    } else {
                        // When P returns false, nothing is drawn for this tag and only S is called
                        // before Unit.INSTANCE is returned.
                        hint.S();
                    }
                    return unit;
                }
        }
    }
}
