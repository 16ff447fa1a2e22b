/*
 * Builds one of two screen bodies, chosen by the tag byte that each constructor sets. Tag 0 shows
 * the computer-linking view: the one-time link code, its countdown, a link button and the list of
 * linked computers with unlink buttons. Any other tag shows the installed version, the update
 * status with its actions, an optional code panel and the connection buttons of an UpdateSession.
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
     * Selects the branch in f. It is 0 for the constructor taking a CommunityRelay and 1 for the
     * one taking an UpdateSession, and f handles any value other than 0 like 1.
     */
    public final byte tag;
    /**
     * Holds the CommunityRelay when tag is 0 and the UpdateSession when tag is 1. The constructors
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
     * tag 1 it holds an optional DeviceCodePrompt that, when present, adds the code panel with its copy and
     * open-page buttons.
     */
    public final MutableValue errorMessage;
    /**
     * With tag 0 it holds the link code String, which is null when no code is shown. With tag 1 it
     * holds a Boolean that gates the check button, the disconnect button, the notice line and the "not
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
    public LinkScreenContent(RememberedCoroutineScope state, CommunityRelay contextHolder, MutableValue status, MutableValue linkCode, Context context, MutableValue errorMessage, MutableValue devices, MutableValue notice) {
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
     * Sets tag 1. Here the UpdateSession comes first and the context third.
     */
    public LinkScreenContent(UpdateSession connectSession, RememberedCoroutineScope state, Context context, MutableValue status, MutableValue linkCode, MutableValue errorMessage, MutableValue devices, MutableValue notice) {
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
                    CommunityRelay relay = (CommunityRelay) data;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) p1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        TextStyle introStyle = MaterialTheme.getTypography(composer).bodySmall;
                        TextKt.Text("Lie un Mac ou un PC à ton compte : il sert la communauté et en profite avec ton compte.", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, introStyle, composer, 6, 0, 131066);
                        MutableValue linkCode = this.linkCode;
                        // When the code is null, no code or timer text is drawn, but the branch
                        // still emits its own Y key followed by q(false), as the non-null branch
                        // does.
                        String code = (String) linkCode.getValue();
                        MutableValue seconds = this.status;
                        if (code == null) {
                            composer.Y(624693724);
                            composer.q(false);
                        } else {
                            composer.Y(624693725);
                            ScreenValue codeFont = ScreenValues.e;
                            // Locale.ROOT keeps upper-casing independent of the device language,
                            // for example the Turkish dotted i. Codes of any length other than ten
                            // are shown whole, only upper-cased.
                            String upperCode = code.toUpperCase(Locale.ROOT);
                            // Ten-character codes are shown as two groups of five
                            String formattedCode = upperCode.length() == 10 ? StringFormat.concat(Strings.take(upperCode, 5), "-", Strings.drop(upperCode, 5)) : upperCode;
                            TextStyle codeStyle = MaterialTheme.getTypography(composer).headlineMedium;
                            FontWeight codeWeight = FontWeight.BOLD;
                            TextKt.Text(formattedCode, TestTag.testTag(modifier, "code-lien"), 0L, 0L, codeWeight, null, 0L, null, 0L, 0, false, 0, 0, codeStyle, composer, 1572912, 0, 131004);
                            // status is read as seconds. A value of 125 gives 125 / 60 = 2 minutes
                            // and 125 % 60 = 5 seconds, printed as "2 min 05 s" because %02d pads
                            // to two digits.
                            TextKt.Text("À saisir dans Dalvevio sur l'ordinateur (Communauté › Lier cet ordinateur). Valable " + (((Number) seconds.getValue()).intValue() / 60) + " min " + String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) seconds.getValue()).intValue() % 60)}, 1)) + " s, une seule fois.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131070);
                            composer.q(false);
                        }
                        RememberedCoroutineScope coroutineScope = this.state;
                        // The link action depends on state, relay, status, linkCode and context.
                        // The checks are joined with a single | so every h or f call runs, and the
                        // action returned by M is reused unless one check is true or M returned
                        // the SlotSentinel.EMPTY marker.
                        boolean scopeChanged = composer.h(coroutineScope);
                        boolean inputsChanged = composer.h(relay) | scopeChanged | composer.f(seconds) | composer.f(linkCode);
                        Context context = this.context;
                        boolean linkChanged = inputsChanged | composer.h(context);
                        Object linkAction = composer.M();
                        if (linkChanged || linkAction == graph) {
                            LinkDeviceAction action = new LinkDeviceAction(coroutineScope, relay, seconds, linkCode, context);
                            composer.h0(action);
                            linkAction = action;
                        }
                        // The cached LinkDeviceAction is the button's first argument, while a
                        // LinkButtonLabel over linkCode, wrapped by ButtonKt.rememberComposableLambda, becomes its content.
                        LinkButtonLabel buttonContent = new LinkButtonLabel(linkCode, (byte) 1);
                        ButtonKt.Button((NoArgFunction) linkAction, null, false, null, null, null, null, null, ButtonKt.rememberComposableLambda(580035323, buttonContent, composer), composer, 805306368, 510);
                        String error = (String) this.errorMessage.getValue();
                        MutableValue devices = this.devices;
                        // A non-null error text takes the place of the "no computer linked" line,
                        // so the two never appear together.
                        if (error != null) {
                            composer.Y(625536553);
                            String errorLine = "Liste des ordinateurs indisponible : " + ((String) this.errorMessage.getValue());
                            TextStyle errorStyle = MaterialTheme.getTypography(composer).bodySmall;
                            TextKt.Text(errorLine, null, MaterialTheme.getColorScheme(composer).error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
                            composer.q(false);
                        } else {
                            if (((List) devices.getValue()).isEmpty()) {
                                composer.Y(625711610);
                                TextStyle emptyStyle = MaterialTheme.getTypography(composer).bodySmall;
                                TextKt.Text("Aucun ordinateur lié.", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, emptyStyle, composer, 6, 0, 131066);
                            } else {
                                composer.Y(625831735);
                            }
                            composer.q(false);
                        }
                        // This loop is outside the error branch, so the rows of whatever list
                        // devices holds are drawn even when the error line is shown above them.
                        for (FieldPair device : (List<FieldPair>) devices.getValue()) {
                            MutableValue notice = this.notice;
                            // Each row spans the full width (1.0f). It is started with a0, then k
                            // with nodeFactory when S is true or k0 otherwise, then the four StateUpdates
                            // setters, and the q(true) at the end of the loop body closes it.
                            Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
                            VerticalAlignment rowAlignment = NodeDefaults.CenterVertically;
                            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(PrebuiltValues.ArrangementStart, rowAlignment, composer, 48);
                            int rowHash = Long.hashCode(composer.T);
                            CompositionLocals rowLocals = composer.l();
                            Modifier rowModifier = CollectionMarkers.materializeModifier(composer, fullWidth);
                            ComposeUiNode.Companion.getClass();
                            composer.a0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.k0();
                            }
                            StateUpdates.set(NodeDefaults.SetMeasurePolicy, composer, rowPolicy);
                            StateUpdates.set(NodeDefaults.SetCompositionLocalMap, composer, rowLocals);
                            StateUpdates.set(NodeDefaults.SetCompositeKeyHash, composer, Integer.valueOf(rowHash));
                            StateUpdates.H(composer);
                            StateUpdates.set(NodeDefaults.SetModifier, composer, rowModifier);
                            // The row label is the device's g value cast to String, followed by
                            // the unlink button.
                            TextKt.Text((String) device.second, new LayoutWeightElement(1.0f, true), 0L, 0L, FontWeight.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262076);
                            // The unlink action is cached for each row and rebuilt only when
                            // notice or this device changes. It is a ButtonAction built with tag
                            // byte 23.
                            boolean rowChanged = composer.f(notice) | composer.f(device);
                            Object unlinkAction = composer.M();
                            if (rowChanged || unlinkAction == graph) {
                                unlinkAction = new ButtonAction(device, notice, (byte) 23);
                                composer.h0(unlinkAction);
                            }
                            ButtonKt.TextButton((NoArgFunction) unlinkAction, null, false, null, null, null, IconSet.unlinkLabel, composer, 805306368);
                            composer.q(true);
                        }
                    } else {
                        composer.S();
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
                    UpdateSession session = (UpdateSession) data;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) p1;
                    VerticalAlignment columnAlignment = NodeDefaults.Top;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        // The installed version from the session is always the first line, with
                        // the "version" tag from TestTag.testTag.
                        String versionLine = "Version installée : " + session.installedVersion;
                        TextStyle versionStyle = MaterialTheme.getTypography(composer).bodySmall;
                        TextKt.Text(versionLine, TestTag.testTag(modifier, "version"), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, versionStyle, composer, 48, 0, 131068);
                        composer.Y(1642886516);
                        MutableValue status = this.status;
                        UpdateStatus updateStatus = (UpdateStatus) status.getValue();
                        // The first case is equality with UpdateStatusIdle.INSTANCE. There the "Pas encore
                        // vérifiée." line is drawn only when linkCode holds true; otherwise only
                        // an empty Y/q pair is emitted.
                        boolean idle = Preconditions.areEqual(updateStatus, UpdateStatusIdle.INSTANCE);
                        RememberedCoroutineScope coroutineScope = this.state;
                        Context context = this.context;
                        MutableValue connected = this.linkCode;
                        if (idle) {
                            composer.Y(-1193930033);
                            if ((Boolean) connected.getValue()) {
                                composer.Y(-1193929599);
                                TextKt.Text("Pas encore vérifiée.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131070);
                            } else {
                                composer.Y(1642957289);
                            }
                            composer.q(false);
                            composer.q(false);
                        } else if (Preconditions.areEqual(updateStatus, UpdateStatusChecking.INSTANCE)) {
                            composer.Y(-1193926086);
                            TextKt.Text("Vérification…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131070);
                            composer.q(false);
                        } else if (updateStatus instanceof UpdateStatusChecked) {
                            composer.Y(1643123604);
                            // An up-to-date status is split again by its UpdateInfo. A current
                            // result gives one line, a withheld result states the version and
                            // reason, and UpdateInfoNew adds the size, the notes, an install
                            // button and the confirmation hint.
                            UpdateDecision updateInfo = ((UpdateStatusChecked) updateStatus).result;
                            if (Preconditions.areEqual(updateInfo, NoUpdate.INSTANCE)) {
                                composer.Y(-1193920674);
                                TextKt.Text("Dalvevio est à jour.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131070);
                                composer.q(false);
                            } else if (updateInfo instanceof UpdateBlocked) {
                                composer.Y(-1193916940);
                                UpdateBlocked blocked = (UpdateBlocked) updateInfo;
                                TextKt.Text(StringFormat.concat("Version ", blocked.version, " publiée mais non proposée : ", blocked.reason, "."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131070);
                                composer.q(false);
                            } else {
                                // Any other UpdateInfo kind closes its Y with q(false) and calls
                                // AppLog.noWhenBranchMatched, after which f returns null instead of Unit.INSTANCE.
                                if (!(updateInfo instanceof UpdateAvailable)) {
                                    composer.Y(-1193922002);
                                    composer.q(false);
                                    AppLog.noWhenBranchMatched();
                                    return null;
                                }
                                composer.Y(1643463364);
                                UpdatePlan plan = ((UpdateAvailable) updateInfo).plan;
                                String version = plan.version;
                                Duration cacheDuration = ReleaseUtils.cacheDuration;
                                // For example, 1500 bytes give (1500 + 1023) / 1024 = 2, shown as
                                // "2 Ko". 3145728 bytes take the other path as 3145728 / 1048576 =
                                // 3.0, which Locale.FRANCE prints as "3,0 Mo" with a decimal
                                // comma.
                                long size = plan.size;
                                // Sizes under 1 MiB are shown in rounded-up KiB
                                TextKt.Text(StringFormat.concat("Nouvelle version ", version, " (", size < 1048576L ? (size + 1023L) / 1024L + " Ko" : String.format(Locale.FRANCE, "%.1f Mo", Arrays.copyOf(new Object[]{Double.valueOf(size / 1.048576E06)}, 1)), ")"), null, 0L, 0L, FontWeight.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                                String notes = plan.notes;
                                String display;
                                // Any of three cases hides the notes line by leaving display null:
                                // missing notes, a null result from S0, or text of length zero
                                // after the marker cut.
                                if (notes != null) {
                                    String normalized = Strings.trim(Strings.replace(notes, "\r\n", "\n")).toString();
                                    if (normalized != null) {
                                        // Release notes are cut before the signature section
                                        int signatureIndex = Strings.indexOf(normalized, "\n\nAPK signé", 0, false, 6);
                                        String withoutSignature = signatureIndex != -1 ? normalized.substring(0, signatureIndex) : normalized;
                                        display = Strings.trim(withoutSignature).toString();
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
                                    composer.Y(1643680332);
                                } else {
                                    composer.Y(1643680333);
                                    TextKt.Text(display, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131070);
                                }
                                composer.q(false);
                                // The install action depends on state, session and the release, so
                                // a different release object rebuilds it.
                                boolean installChanged = composer.h(coroutineScope) | composer.h(session) | composer.h(plan);
                                Object installAction = composer.M();
                                if (installChanged || installAction == graph) {
                                    installAction = new DispatchTask(coroutineScope, session, plan, (byte) 10);
                                    composer.h0(installAction);
                                }
                                ButtonKt.Button((NoArgFunction) installAction, null, false, null, null, null, null, null, IconSet.installLabel, composer, 805306368, 510);
                                TextKt.Text("Android te demandera de confirmer.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131070);
                                composer.q(false);
                            }
                            composer.q(false);
                        } else if (updateStatus instanceof UpdateStatusError) {
                            composer.Y(-1193893260);
                            TextKt.Text(((UpdateStatusError) updateStatus).message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131070);
                            composer.q(false);
                        } else if (updateStatus instanceof UpdateStatusAvailable) {
                            composer.Y(1644120502);
                            TextKt.Text(StringFormat.concat("Téléchargement et vérification de la ", ((UpdateStatusAvailable) updateStatus).release.version, "…"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131070);
                            // A full-width ProgressIndicatorKt.LinearProgressIndicator call is drawn under the download line for as long
                            // as the status stays available.
                            ProgressIndicatorKt.LinearProgressIndicator(SizeKt.fillMaxWidth(modifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6);
                            composer.q(false);
                        } else if (updateStatus instanceof UpdateStatusNeedsPermission) {
                            composer.Y(1644379197);
                            TextKt.Text("Android doit autoriser Dalvevio à installer des applications (une seule fois).", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131070);
                            // The settings action is keyed on context and session and is cached
                            // like the other handlers.
                            boolean settingsChanged = composer.h(context) | composer.h(session);
                            Object settingsAction = composer.M();
                            if (settingsChanged || settingsAction == graph) {
                                settingsAction = new OpenSettingsAction(context, session);
                                composer.h0(settingsAction);
                            }
                            ButtonKt.Button((NoArgFunction) settingsAction, null, false, null, null, null, null, null, IconSet.settingsLabel, composer, 805306368, 510);
                            composer.q(false);
                        } else if (updateStatus instanceof UpdateStatusInstalling) {
                            composer.Y(-1193871746);
                            TextKt.Text(StringFormat.concat("Confirme l'installation de la ", ((UpdateStatusInstalling) updateStatus).release.version, " dans la fenêtre d'Android."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131070);
                            composer.q(false);
                        } else {
                            if (!(updateStatus instanceof UpdateStatusAbandoned)) {
                                composer.Y(-1193929650);
                                composer.q(false);
                                AppLog.noWhenBranchMatched();
                                return null;
                            }
                            composer.Y(1644849529);
                            // An abandoned update shows its message with MaterialTheme.getColorScheme(composer).error as the
                            // third argument, as the tag 0 error line does. It also shows a retry
                            // button backed by UpdateScreenAction with tag byte 0.
                            UpdateStatusAbandoned abandoned = (UpdateStatusAbandoned) updateStatus;
                            TextKt.Text(abandoned.message, null, MaterialTheme.getColorScheme(composer).error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131066);
                            boolean retryChanged = composer.h(session);
                            Object retryAction = composer.M();
                            if (retryChanged || retryAction == graph) {
                                retryAction = new UpdateScreenAction(session, (byte) 0);
                                composer.h0(retryAction);
                            }
                            ButtonKt.TextButton((NoArgFunction) retryAction, null, false, null, null, null, IconSet.retryLabel, composer, 805306368);
                            composer.q(false);
                        }
                        composer.q(false);
                        // The code panel is drawn only when errorMessage holds a DeviceCodePrompt. Its copy
                        // and open-page actions depend on the same pair, context and codePrompt, and
                        // differ only by tag byte 0 and 1.
                        DeviceCodePrompt codePrompt = (DeviceCodePrompt) this.errorMessage.getValue();
                        if (codePrompt == null) {
                            composer.Y(1645090646);
                            composer.q(false);
                        } else {
                            composer.Y(1645090647);
                            SlotContainer.e(null, ButtonKt.rememberComposableLambda(1933617406, new CodeContent(codePrompt, (byte) 19), composer), composer, 48);
                            RowMeasurePolicy panelPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0f, new AppLog((byte) 1)), columnAlignment, composer, 6);
                            int panelHash = Long.hashCode(composer.T);
                            CompositionLocals panelLocals = composer.l();
                            Modifier panelModifier = CollectionMarkers.materializeModifier(composer, modifier);
                            ComposeUiNode.Companion.getClass();
                            composer.a0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.k0();
                            }
                            StateUpdates.set(policySetter, composer, panelPolicy);
                            StateUpdates.set(localsSetter, composer, panelLocals);
                            StringFormat.updateKeyHash(panelHash, composer, hashSetter, composer);
                            StateUpdates.set(modifierSetter, composer, panelModifier);
                            boolean copyChanged = composer.h(context) | composer.h(codePrompt);
                            Object copyAction = composer.M();
                            if (copyChanged || copyAction == graph) {
                                copyAction = new CopyCodeAction(codePrompt, context, (byte) 0);
                                composer.h0(copyAction);
                            }
                            ButtonKt.OutlinedButton((NoArgFunction) copyAction, null, false, null, null, null, null, IconSet.copyLabel, composer, 805306368, 510);
                            boolean openChanged = composer.h(context) | composer.h(codePrompt);
                            Object openAction = composer.M();
                            if (openChanged || openAction == graph) {
                                openAction = new CopyCodeAction(codePrompt, context, (byte) 1);
                                composer.h0(openAction);
                            }
                            ButtonKt.TextButton((NoArgFunction) openAction, null, false, null, null, null, IconSet.openPageLabel, composer, 805306368);
                            composer.q(true);
                            TextKt.Text("Le code est déjà copié : colle-le sur la page GitHub.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131070);
                            composer.q(false);
                        }
                        // The optional text held in devices is shown as a plain line when
                        // non-null, independent of the status branch.
                        String extraLine = (String) this.devices.getValue();
                        if (extraLine == null) {
                            composer.Y(1645628620);
                        } else {
                            composer.Y(1645628621);
                            TextStyle extraStyle = MaterialTheme.getTypography(composer).bodySmall;
                            TextKt.Text(extraLine, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, extraStyle, composer, 0, 0, 131070);
                        }
                        composer.q(false);
                        // The notice text is considered only when linkCode is true, and even then
                        // only when it is non-null.
                        if ((Boolean) connected.getValue()) {
                            composer.Y(-1193838123);
                            String noticeText = (String) this.notice.getValue();
                            if (noticeText == null) {
                                composer.Y(1645723852);
                            } else {
                                composer.Y(1645723853);
                                TextStyle noticeStyle = MaterialTheme.getTypography(composer).bodySmall;
                                TextKt.Text(noticeText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 131070);
                            }
                            composer.q(false);
                        } else {
                            composer.Y(1645781513);
                        }
                        composer.q(false);
                        // Button row: the check button when linkCode is true, otherwise the
                        // connect button when its conditions hold, then the releases button in every
                        // case.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0f, new AppLog((byte) 1)), columnAlignment, composer, 6);
                        int rowHash = Long.hashCode(composer.T);
                        CompositionLocals rowLocals = composer.l();
                        Modifier rowModifier = CollectionMarkers.materializeModifier(composer, modifier);
                        ComposeUiNode.Companion.getClass();
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        StateUpdates.set(policySetter, composer, rowPolicy);
                        StateUpdates.set(localsSetter, composer, rowLocals);
                        StringFormat.updateKeyHash(rowHash, composer, hashSetter, composer);
                        StateUpdates.set(modifierSetter, composer, rowModifier);
                        if ((Boolean) connected.getValue()) {
                            composer.Y(-252596875);
                            composer.Y(-252536766);
                            // The check button is enabled only while the status is not
                            // UpdateStatusChecking. It is passed through the third argument of
                            // ButtonKt.OutlinedButton, which is why that call's mask is 506 rather than 510.
                            boolean checkEnabled = !((UpdateStatus) status.getValue() instanceof UpdateStatusChecking);
                            boolean checkChanged = composer.h(coroutineScope) | composer.h(session);
                            Object checkAction = composer.M();
                            if (checkChanged || checkAction == graph) {
                                checkAction = new ButtonAction(coroutineScope, session, (byte) 26);
                                composer.h0(checkAction);
                            }
                            ButtonKt.OutlinedButton((NoArgFunction) checkAction, null, checkEnabled, null, null, null, null, IconSet.checkLabel, composer, 805306368, 506);
                            composer.q(false);
                            composer.q(false);
                        } else if (!Strings.isBlank((String) session.deviceFlow.clientId) && (DeviceCodePrompt) this.errorMessage.getValue() == null) {
                            composer.Y(-252335793);
                            boolean connectChanged = composer.h(session) | composer.h(context);
                            Object connectAction = composer.M();
                            if (connectChanged || connectAction == graph) {
                                connectAction = new OpenSettingsAction(session, context);
                                composer.h0(connectAction);
                            }
                            ButtonKt.OutlinedButton((NoArgFunction) connectAction, null, false, null, null, null, null, IconSet.connectLabel, composer, 805306368, 510);
                            composer.q(false);
                        } else {
                            composer.Y(-252183955);
                            composer.q(false);
                        }
                        // The releases button is present in every state and depends only on context.
                        composer.Y(-700869684);
                        boolean releasesChanged = composer.h(context);
                        Object releasesAction = composer.M();
                        if (releasesChanged || releasesAction == graph) {
                            releasesAction = new OpenReleasesAction(context, (byte) 24);
                            composer.h0(releasesAction);
                        }
                        ButtonKt.TextButton((NoArgFunction) releasesAction, null, false, null, null, null, IconSet.releasesLabel, composer, 805306368);
                        composer.q(false);
                        composer.q(true);
                        // The disconnect button comes after the row's q(true), so it sits below the
                        // button row rather than inside it. It exists only while linkCode is true.
                        if ((Boolean) connected.getValue()) {
                            composer.Y(-1193813981);
                            boolean disconnectChanged = composer.h(session);
                            Object disconnectAction = composer.M();
                            if (disconnectChanged || disconnectAction == graph) {
                                disconnectAction = new UpdateScreenAction(session, (byte) 1);
                                composer.h0(disconnectAction);
                            }
                            ButtonKt.TextButton((NoArgFunction) disconnectAction, null, false, null, null, null, IconSet.disconnectLabel, composer, 805306368);
                        } else {
                            composer.Y(1646543369);
                        }
                        composer.q(false);
                    } else {
                        // When P returns false, nothing is drawn for this tag and only S is called
                        // before Unit.INSTANCE is returned.
                        composer.S();
                    }
                    return unit;
                }
        }
    }
}
