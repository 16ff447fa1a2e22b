/*
 * The start: Dalvevio run under Robolectric, its host here. It starts the stand-ins from stubs/ on
 * this machine with the settings pointing at them, launches MainActivity, binds DalvevioService
 * from a second package as a client app would (asking access, allowed on the Apps tab, then one
 * chat on the model it downloads), then prints each tab's texts and buttons and saves a PNG of each
 * under target/. The README gives its command; the normal test run leaves it out.
 */
package fr.dalvevio.android

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import fr.dalvevio.android.moteur.MoteurNatif
import fr.dalvevio.android.ui.MainActivity
import fr.dalvevio.client.IDalvevio
import fr.dalvevio.client.IRappel
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBinder
import unnamed.Ecran
import unnamed.GitHubHost
import unnamed.ModelFileHost
import unnamed.RelayHost

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h900dp")
class Demarrage {
    /**
     * Package name under which the test installs the client app and binds the service.
     */
    private val client = "com.example.client"

    /**
     * Lists a view and then all its descendants depth-first, each parent before its children: a
     * layout holding two buttons gives the layout, then the first button, then the second.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Polls done, running queued main-looper tasks and sleeping 20 ms between checks so work on
     * other threads can advance; check throws IllegalStateException with délai dépassé once 60
     * seconds pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "délai dépassé" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        val models = ModelFileHost(File("src/test/resources/modeles"), 0)
        val github = GitHubHost(0, "jeton-github")
        val relay = RelayHost(0)
        // These properties are set before the activity is built, so they are already in place when
        // the app starts.
        System.setProperty("dalvevio.modeles", models.baseUrl())
        System.setProperty("dalvevio.github", github.baseUrl())
        System.setProperty("dalvevio.github.api", github.baseUrl())
        System.setProperty("dalvevio.relais", relay.baseUrl())
        System.setProperty("dalvevio.github.client", "Iv1.dalvevio")
        // With this Robolectric property, the bindService call below reaches the app's real
        // service rather than an empty binding.
        System.setProperty("robolectric.bindRealServices", "true")
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        // The phone is on Wi-Fi (a documentation address, which the pairing link shows; nothing is sent to it).
        val network = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network!!.activeNetwork, android.net.NetworkCapabilities.Builder()
            .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build())
        shadowOf(network).setLinkProperties(network.activeNetwork, android.net.LinkProperties().apply {
            addLinkAddress(android.net.LinkAddress(java.net.InetAddress.getByName("192.0.2.10"), 24))
        })
        try {
            // setup() takes the activity through create, start and resume before the test uses it.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            // The client app, as Android knows it, binds the service under its own uid.
            val info = PackageInfo().apply {
                packageName = client
                applicationInfo = ApplicationInfo().apply { packageName = client; uid = 10123; name = "Client" }
                signatures = arrayOf(Signature("30820122"))
            }
            // Installing the package, mapping uid 10123 to it and setting the calling uid makes
            // binder calls from this thread appear to come from the client.
            shadowOf(app.packageManager).installPackage(info)
            shadowOf(app.packageManager).setPackagesForUid(10123, client)
            ShadowBinder.setCallingUid(10123)
            var binder: IDalvevio? = null
            // The connection callback is delivered through the main looper, so binder stays null
            // until idleUntil below runs its tasks.
            app.bindService(Intent("fr.dalvevio.client.IDalvevio").setPackage(app.packageName), object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    binder = IDalvevio.Stub.asInterface(service)
                }

                override fun onServiceDisconnected(name: ComponentName) {}
            }, android.content.Context.BIND_AUTO_CREATE)
            idleUntil { binder != null }
            val service = binder!!
            service.demanderAcces(client)
            activity.screenState.value = Ecran.APPS
            // The view tree is walked again on each poll, since the Apps tab's button appears only
            // after the looper has run.
            idleUntil { views(activity.window.decorView).any { it is Button && it.text == "Autoriser" } }
            views(activity.window.decorView).filterIsInstance<Button>().first { it.text == "Autoriser" }.performClick()
            service.demander("TEXTE", "LEGER")
            // Waits for the first entry of the modeles() array to report present; on an empty
            // array, getJSONObject(0) throws JSONException instead of waiting.
            idleUntil { org.json.JSONArray(service.modeles()).getJSONObject(0).getBoolean("present") }
            // end gets one line per fin or erreur callback, and answer collects the streamed parts
            // in the order they arrive.
            val end = LinkedBlockingQueue<String>()
            val answer = StringBuilder()
            service.lancer(
                "{\"messages\":[{\"role\":\"user\",\"texte\":\"Bonjour Dalvevio, peux-tu te présenter ?\"}]}",
                null,
                object : IRappel.Stub() {
                    override fun morceau(id: String, part: String) { answer.append(part) }
                    override fun audio(id: String, pfd: ParcelFileDescriptor) {}
                    override fun fin(id: String, json: String) { end.add("fin $json") }
                    override fun erreur(id: String, code: String, message: String) { end.add("erreur $code $message") }
                },
            )
            idleUntil { end.isNotEmpty() }
            // poll takes the first outcome; the wait above guarantees there is one.
            println("Chat de $client : « $answer »\n  ${end.poll()}")

            // Visits every tab in declaration order. Twenty-five rounds of idling with 20 ms
            // sleeps give each tab about half a second to settle before it is read.
            for (tab in Ecran.values()) {
                activity.screenState.value = tab
                repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                val root = activity.window.decorView
                println("\n== ${tab.label}")
                for (view in views(root)) {
                    // The Button test comes first because Button is itself a TextView; buttons
                    // print in brackets and other non-empty texts print indented.
                    if (view is Button) println("  [${view.text}]") else if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
                }
                // Width and height are raised to at least 1 because createBitmap rejects a zero
                // size, as for a view that has not been laid out.
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // Writes one file per tab, named from the enum constant in lower case; APPS gives
                // target/ecran-apps.png. The target folder must exist, or FileOutputStream throws.
                // PNG is lossless, so the 100 sets no quality.
                FileOutputStream(File("target", "ecran-${tab.name.lowercase()}.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        } finally {
            // Runs even when a wait times out: it closes the engine socket if one was opened and
            // stops all three local hosts.
            MoteurNatif.socket?.close()
            models.stop()
            github.stop()
            relay.stop()
        }
    }
}
