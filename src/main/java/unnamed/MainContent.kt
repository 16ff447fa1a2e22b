/*
 * The main screen's content, which MainActivity hosts in the app's theme (ThemeComposables): the
 * tabs (Ecran; the activity's screenState picks one, null is the first) and what each shows, with
 * the "Nouvelle clé" dialog that a key link (the activity's pendingKey) opens.
 * - Accueil: the model status (ModelStatusContent) with the requests running and done (the journal
 *   that the service writes), the level Dalvevio imposes on every app (its own package's request,
 *   which selectModel raises every app to), the comparison of the three levels (LevelDownloader),
 *   then "Mise à jour": the update and the GitHub account (LinkScreenContent tag 1), with GitHub's
 *   device code while its sign-in waits and the key sync's result.
 * - Apps: the apps that asked for access, found with "Rechercher une app", each with Autoriser and
 *   Refuser written to the access registry, and Retirer for its model requests.
 * - Communauté: Google sign-in, the account's credits, their purchase link and the account's
 *   deletion, the app's chat, linking a computer through the relay (LinkScreenContent tag 0: the
 *   linked computers, loaded on entering the tab while signed in, and their unlinking once
 *   confirmed), and LAN pairing (the link, ServeurPair serving while its code holds, the paired
 *   computers).
 * - Serveurs: each remote server's key, its role switch, its probe and a test completion, and the
 *   key sync from GitHub.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.net.Uri
import fr.dalvevio.android.pair.ServeurPair
import fr.dalvevio.android.ui.MainActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainContent(private val activity: MainActivity, private val manager: ModelManager, kind: Byte) : ComposableContent {
    private val scope = RememberedCoroutineScope(Dispatchers.Main)
    private val registry = AccessRegistry.getInstance(activity)
    private val update = UpdateSession(activity)
    private val relay = CommunityRelay(activity)
    private val journal = JournalStore.getInstance(activity)
    private val activeRequests = StateUpdates.mutableStateOf(emptyMap<Any, Any>())
    private val recentRequests = StateUpdates.mutableStateOf(emptyList<Any>())
    private val modelState = StateUpdates.mutableStateOf(manager.sharedState.value)
    private val showAll = StateUpdates.mutableStateOf(false)

    /** Bumped after a change to the access registry or the keys, so the tab reads them again. */
    private val changes = StateUpdates.mutableStateOf(0)
    private val search = StateUpdates.mutableStateOf("")
    private val serverResult = StateUpdates.mutableStateOf(null)
    private var screenShown: Ecran? = null

    private val updateStatus = StateUpdates.mutableStateOf(update.status.value)
    private val githubConnected = StateUpdates.mutableStateOf(update.githubConnected.value)
    private val githubCode = StateUpdates.mutableStateOf(update.deviceCode.value)
    private val updateLine = StateUpdates.mutableStateOf(null)
    private val keySync = StateUpdates.mutableStateOf(update.keySyncResult.value)
    private val linkSeconds = StateUpdates.mutableStateOf(0)
    private val linkCode = StateUpdates.mutableStateOf(null)
    private val devicesError = StateUpdates.mutableStateOf(null)
    private val devices = StateUpdates.mutableStateOf(emptyList<Any>())
    private val devicePending = StateUpdates.mutableStateOf(null)
    private val account = StateUpdates.mutableStateOf(null)
    private val deleting = StateUpdates.mutableStateOf(false)
    private val prompt = StateUpdates.mutableStateOf("")
    private val chatAnswer = StateUpdates.mutableStateOf(null)
    private val chatLoading = StateUpdates.mutableStateOf(false)
    private val pairSession = PairSession(activity)
    private val pairLink = StateUpdates.mutableStateOf(null)
    private val pairEntries = StateUpdates.mutableStateOf(emptyList<PairedComputer>())
    private val comparing = StateUpdates.mutableStateOf(false)
    private val comparisonState = StateUpdates.mutableStateOf(null)
    private val comparisonRunning = StateUpdates.mutableStateOf(false)

    init {
        scope.launch { update.status.collect { updateStatus.value = it } }
        scope.launch { update.githubConnected.collect { githubConnected.value = it } }
        scope.launch { update.deviceCode.collect { githubCode.value = it } }
        scope.launch { update.keySyncResult.collect { keySync.value = it } }
        scope.launch { journal.runningById.collect { activeRequests.value = it } }
        scope.launch { journal.terminatedView.collect { recentRequests.value = it } }
        scope.launch { manager.sharedState.collect { modelState.value = it } }
        scope.launch { account.value = withContext(Dispatchers.IO) { relay.fetchAccount(60) } }
    }

    /** The app's theme (ThemeComposables) around the tabs. */
    override fun f(composer: Any?, changed: Any?): Any {
        ThemeComposables.AppTheme(ComposableBlock(1, true, ComposableContent { c, _ -> tabs(c as Composer); kotlin.Unit }), composer as Composer, 0)
        return Unit
    }

    private fun tabs(c: Composer) {
        val screen = activity.screenState.value as Ecran? ?: Ecran.entries[0]
        if (screen != screenShown) {
            screenShown = screen
            if (screen == Ecran.COMMUNAUTE) {
                openPairing()
                if (relay.sessionStore.get("session_communaute") != null) loadDevices()
            }
        }
        row(c) { c2 ->
            for (tab in Ecran.entries) button(c2, tab.label) { activity.screenState.value = tab }
        }
        when (screen) {
            Ecran.ACCUEIL -> home(c)
            Ecran.APPS -> apps(c)
            Ecran.COMMUNAUTE -> community(c)
            Ecran.SERVEURS -> servers(c)
        }
        keyDialog(c)
    }

    private fun home(c: Composer) {
        changes.value
        val state = modelState.value as ModelState
        val now = System.currentTimeMillis()
        ModelStatusContent(state.current, manager, state.progress?.let { FieldTriple(it) }, ThemeColors(), state, now, "Modèles", activeRequests, now, recentRequests, showAll).f(c, 0)
        val current = state.current
        val own = manager.loadRequests()[activity.packageName] as Map<*, *>?
        val imposed = own?.get(Role.TEXTE) as DownloadLevel?
        if (imposed != null) {
            Widgets.text(c, "Niveau imposé : " + imposed.name)
            button(c, ButtonLabel(16)) { manager.removeRequest(activity.packageName) }
        } else if (current != null) {
            button(c, ButtonLabel(17)) { manager.setRoleLevel(activity.packageName, Role.TEXTE, current.level) }
        }
        comparison(c)
        ThemeComposables.SectionCard("Mise à jour", EmptyModifier.INSTANCE, ComposableBlock(2, true, LinkScreenContent(update, scope, activity, updateStatus, githubConnected, githubCode, updateLine, keySync)), c, 0)
    }

    /** "Comparer…": LevelDownloader downloads and loads the role's three levels in turn, and shows each step. */
    private fun comparison(c: Composer) {
        val downloader = manager.levelDownloader.value as LevelDownloader
        when (val step = comparisonState.value) {
            is Telechargement -> Widgets.text(c, "Téléchargement " + step.level.name + " : " + step.received + " / " + step.total + " octets")
            is LoadProgress -> Widgets.text(c, "Chargement " + step.index + "/" + step.count + " : " + step.id)
            is LoadFinished -> Widgets.text(c, step.count.toString() + " niveaux chargés")
            is String -> Widgets.text(c, step)
        }
        if (comparisonRunning.value == true) {
            button(c, ButtonLabel(21)) { downloader.task?.cancel() }
        } else {
            button(c, ButtonLabel(24)) { comparing.value = true }
        }
        if (comparing.value != true) return
        Widgets.dialog(c, slot { comparing.value = false }, ActionDispatcher(17.toByte()), ComposableContent { c2, _ ->
            button(c2 as Composer, "Comparer") {
                comparing.value = false
                comparisonRunning.value = true
                downloader.task = downloader.scope.launch {
                    val states = launch { downloader.state.collect { comparisonState.value = it } }
                    try {
                        downloader.downloadMissing(LinkedHashSet())
                        states.cancel()
                        comparisonState.value = downloader.state.value
                    } catch (e: CancellationException) {
                        // Stopped: the collector goes with this job, and the last step stays shown.
                        throw e
                    } catch (e: Exception) {
                        // downloadMissing's refusals (a download running, no Wi-Fi, not enough room)
                        // and failed downloads; a stop cancels the download, and its last step stays.
                        states.cancel()
                        if (isActive) comparisonState.value = e.message
                    } finally {
                        comparisonRunning.value = false
                        changed()
                    }
                }
            }
            button(c2, ButtonLabel(18)) { comparing.value = false }
            kotlin.Unit
        })
    }

    private fun apps(c: Composer) {
        changes.value
        Composer.invokeComposable(ActionDispatcher(8.toByte()), c, 0)
        val query = search.value as String
        Widgets.textField(c, query, { text: Any? -> search.value = text }, null)
        for ((pkg, grant) in registry.records()) {
            if (query.isNotBlank() && !(grant.nom + " " + pkg).contains(query.trim(), ignoreCase = true)) continue
            Widgets.text(c, grant.nom + " · " + pkg + " · " + grant.status.name)
            row(c) { c2 ->
                if (grant.status != StatutAcces.AUTORISE) button(c2, ButtonLabel(14)) { registry.decide(pkg, StatutAcces.AUTORISE) }
                if (grant.status != StatutAcces.REFUSE) button(c2, ButtonLabel(13)) { registry.decide(pkg, StatutAcces.REFUSE) }
                // The app's model requests go, as when it is removed from the phone.
                if (manager.loadRequests().containsKey(pkg)) button(c2, ButtonLabel(4)) { manager.removeRequest(pkg) }
            }
        }
    }

    private fun community(c: Composer) {
        val compte = account.value as JsonObject?
        if (compte == null) {
            button(c, ButtonLabel(7)) { scope.launch { GoogleSignInAction(activity, activity, relay, account).run() } }
        } else {
            Composer.invokeComposable(ActionDispatcher(14.toByte()), c, 0)
            Widgets.text(c, "Solde : " + compte.optLong("solde", 0L) + " crédits")
            button(c, ActionDispatcher(15.toByte())) {
                scope.launch {
                    val url = withContext(Dispatchers.IO) { Builders.runBlocking(EmptyCoroutineContext, CoroutineTask(relay, ProductRef("credits"), null, 9)) } as String?
                    if (url != null) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            button(c, ButtonLabel(8)) { deleting.value = true }
        }
        if (deleting.value == true) {
            Widgets.dialog(c, slot { deleting.value = false }, ActionDispatcher(10.toByte()), ActionDispatcher(13.toByte()), ComposableContent { c2, _ ->
                button(c2 as Composer, ButtonLabel(9)) {
                    deleting.value = false
                    scope.launch {
                        if (withContext(Dispatchers.IO) { relay.sendRequest("DELETE", "/dalvevio/compte", null) } != null) {
                            relay.sessionStore.setSession(null)
                            account.value = null
                        }
                    }
                }
                button(c2, ButtonLabel(10)) { deleting.value = false }
                kotlin.Unit
            })
        }
        // The app's chat: the community relay ("communaute") or a local text model.
        Widgets.textField(c, prompt.value as String, { text: Any? -> prompt.value = text }, null)
        row(c) { c2 ->
            for (model in listOf("communaute") + manager.catalogue.entries.filter { Role.TEXTE in it.roles }.map { it.id }) {
                button(c2, model) {
                    if (chatLoading.value != true) {
                        chatLoading.value = true
                        Builders.launch(scope, null, CommunityLoadContinuation(model, relay, manager, prompt, chatAnswer, chatLoading, null), 3)
                    }
                }
            }
        }
        (chatAnswer.value as String?)?.let { Widgets.text(c, it) }
        LinkScreenContent(scope, relay, linkSeconds, linkCode, activity, devicesError, devices, devicePending).f(c, 0)
        (devicePending.value as FieldPair?)?.let { device ->
            Widgets.dialog(c, slot { devicePending.value = null }, ComposableContent { c2, _ -> Widgets.text(c2 as Composer, device.second as String); kotlin.Unit }, ActionDispatcher(16.toByte()), ComposableContent { c2, _ ->
                button(c2 as Composer, ButtonLabel(11)) {
                    devicePending.value = null
                    scope.launch {
                        withContext(Dispatchers.IO) { Builders.runBlocking(EmptyCoroutineContext, CoroutineTask(relay, Pair(device.first, device.second), null, 6)) }
                        loadDevices()
                    }
                }
                button(c2, ButtonLabel(12)) { devicePending.value = null }
                kotlin.Unit
            })
        }
        // LAN pairing: the link (DispatchTask kind 7), then each paired computer with its unpairing (kind 8).
        (pairLink.value as String?)?.let { Widgets.text(c, it) }
        for (computer in pairEntries.value as List<*>) {
            computer as PairedComputer
            row(c) { c2 ->
                Widgets.text(c2, computer.name)
                button(c2, ButtonLabel(4)) { DispatchTask(pairSession, computer, pairEntries, 8).run() }
            }
        }
    }

    /**
     * Loads the linked computers (DispatchTask kind 9); without a list from the relay, the list stays
     * and the relay's error shows above it.
     */
    private fun loadDevices() {
        scope.launch {
            val loaded = StateUpdates.mutableStateOf(null)
            relay.lastError = null
            coroutineScope { DispatchTask(this, relay, loaded, 9).run() }
            val list = loaded.value
            if (list != null) devices.value = list
            devicesError.value = if (list != null) null else relay.lastError ?: "Relais injoignable : vérifie la connexion Internet."
        }
    }

    /**
     * Entering the community tab makes a new pairing link and keeps ServeurPair bound, so serving,
     * while the link's code holds.
     */
    private fun openPairing() {
        pairEntries.value = pairSession.entries()
        scope.launch {
            withContext(Dispatchers.IO) { DispatchTask(activity, pairSession, pairLink, 7).run() }
            if ((pairLink.value as String).startsWith("dalvevio://")) {
                val server = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}
                    override fun onServiceDisconnected(name: ComponentName?) {}
                }
                activity.bindService(Intent(activity, ServeurPair::class.java), server, Context.BIND_AUTO_CREATE)
                delay(PairSession.CODE_VALIDITY_MS)
                activity.unbindService(server)
            }
        }
    }

    private fun servers(c: Composer) {
        changes.value
        val switches = activity.getSharedPreferences("reglages", 0)
        for (server in RemoteServer.entries) {
            val hasKey = manager.tokenStore.read(server.name) != null
            Widgets.text(c, server.name + " · " + server.baseUrl + (if (hasKey) " · clé enregistrée" else " · pas de clé"))
            row(c) { c2 ->
                button(c2, "Sonder") { run(ResumeTask(manager, server, manager.tokenStore.read(server.name), null)) { server.name + " : " + it } }
                button(c2, "Tester") { run(ResumeTask(manager, server, null, 4)) { it } }
            }
        }
        for (role in listOf(Role.TEXTE, Role.VISION)) {
            Widgets.text(c, role.name)
            Widgets.toggle(c, switches.getBoolean("role." + role.name, false), { on: Any? ->
                switches.edit().putBoolean("role." + role.name, on as Boolean).commit(); changed()
            }, true, true)
        }
        button(c, "Synchroniser les clés") { scope.launch { update.syncServerKeys(); serverResult.value = update.keySyncResult.value; changed() } }
        (serverResult.value as Any?)?.let { Widgets.text(c, it.toString()) }
    }

    private fun changed() {
        changes.value = changes.value as Int + 1
    }

    /** A button labelled by a text or by a label's content; a click runs action, then the tab reads its data again. */
    private fun button(c: Composer, label: Any, action: () -> kotlin.Unit) {
        val onClick = slot { action(); changed() }
        if (label is String) Widgets.button(c, label) { onClick.run() } else Widgets.button(c, onClick, true, null, label)
    }

    private fun slot(action: () -> kotlin.Unit) = object : ContentSlot {
        override fun run(): Any = action()
    }

    private fun row(c: Composer, content: (Composer) -> kotlin.Unit) {
        Widgets.layout(c, true, null, ComposableContent { c2, _ -> content(c2 as Composer); kotlin.Unit })
    }

    private fun run(task: Any, show: (Any?) -> Any?) {
        scope.launch {
            serverResult.value = show(withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?))
        }
    }

    /** "Nouvelle clé": the key a link brought for its server, stored once confirmed. */
    private fun keyDialog(c: Composer) {
        val pending = activity.pendingKey.value as Pair? ?: return
        val server = pending.first as RemoteServer
        Widgets.dialog(c, slot { activity.pendingKey.value = null },
            ActionDispatcher(11.toByte()),
            ComposableContent { c2, _ ->
                c2 as Composer
                Widgets.text(c2, server.name)
                Widgets.text(c2, (pending.second as String).take(8) + "…")
                button(c2, "Enregistrer") {
                    manager.storeKey(server, pending.second as String)
                    activity.pendingKey.value = null
                }
                button(c2, ButtonLabel(10)) { activity.pendingKey.value = null }
                kotlin.Unit
            })
    }
}
