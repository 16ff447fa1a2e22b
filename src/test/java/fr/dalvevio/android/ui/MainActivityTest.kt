/*
 * Exercises MainActivity through its views under Robolectric. views flattens the window's view
 * tree. texts idles the main looper and reads every TextView's text, which includes buttons, since
 * Button is a TextView. click presses the first button with an exact label and idles again.
 * AppSingletons.reset runs before each test so shared singletons start afresh. One test drives a
 * client app through DalvevioService's binder: a refused call, then an allowed chat request whose
 * failure later shows on the home tab.
 */
package fr.dalvevio.android.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import fr.dalvevio.android.service.DalvevioService
import fr.dalvevio.client.IDalvevio
import android.os.ParcelFileDescriptor
import fr.dalvevio.client.IRappel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.AppSingletons
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBinder
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Ecran
import unnamed.ModelManager

/** The main screen as a user opens it: its tabs, the COMPTE action and the key link. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: MainActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
    }

    /**
     * first throws NoSuchElementException when no button carries the label, which fails the test
     * at the click itself.
     */
    private fun click(activity: MainActivity, label: String) {
        views(activity.window.decorView).filterIsInstance<Button>().first { it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun reset() {
        AppSingletons.reset()
    }

    @Test
    fun eachTabOpensAndShowsItsTexts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each assertion uses the texts list as its message, so a failed check shows what was on
        // screen.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Accueil", "Apps", "Communauté", "Serveurs", "Mise à jour")))
        click(activity, "Apps")
        assertEquals(Ecran.APPS, activity.screenState.value)
        assertTrue(texts(activity).toString(), "Rechercher une app" in texts(activity))
        click(activity, "Communauté")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Se connecter avec Google", "Aucun ordinateur lié.")))
        click(activity, "Serveurs")
        // A key comes only by the key link or the sync from GitHub: nothing here takes a typed one.
        assertTrue(texts(activity).toString(), "Synchroniser les clés" in texts(activity) && "Nouvelle clé" !in texts(activity))
    }

    @Test
    fun autoriserOnTheAppsTabLetsTheAppsNextRequestThrough() {
        val app = RuntimeEnvironment.getApplication()
        val client = PackageInfo().apply {
            packageName = "com.example.client"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.client"; uid = 10123 }
            signatures = arrayOf(Signature("30820122"))
        }
        shadowOf(app.packageManager).installPackage(client)
        shadowOf(app.packageManager).setPackagesForUid(10123, client.packageName)
        // Binder calls below run as uid 10123, which the package manager maps to
        // com.example.client.
        ShadowBinder.setCallingUid(10123)
        // The service is created directly and its onBind result wrapped, so no bindService round
        // trip is needed.
        val binder = IDalvevio.Stub.asInterface(Robolectric.buildService(DalvevioService::class.java).create().get().onBind(Intent()))
        binder.demanderAcces(client.packageName)
        // Until the user allows the request, etat is refused with a SecurityException.
        assertThrows(SecurityException::class.java) { binder.etat() }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(activity, "Apps")
        click(activity, "Autoriser")
        // After Autoriser, the same binder call returns a JSON object with a niveau field.
        assertTrue(JSONObject(binder.etat()).has("niveau"))

        val end = LinkedBlockingQueue<String>()
        binder.lancer("{\"messages\":[{\"role\":\"user\",\"texte\":\"Bonjour\"}]}", null, object : IRappel.Stub() {
            override fun morceau(id: String, part: String) {}
            override fun audio(id: String, pfd: ParcelFileDescriptor) {}
            override fun fin(id: String, json: String) { end.add(json) }
            override fun erreur(id: String, code: String, message: String) { end.add(code) }
        })
        // poll returns null if nothing arrives within 10 seconds, which fails the comparison; the
        // expected outcome is the erreur callback with MODELE_ABSENT, since no model file exists
        // yet.
        assertEquals("MODELE_ABSENT", end.poll(10, TimeUnit.SECONDS))
        val manager = ModelManager.getInstance(app)
        // A 2048-byte file is written under the light text model's name, and the home tab is
        // expected to show it as 2 Ko.
        java.io.File(manager.modelsDir, "texte-leger.gguf").writeBytes(ByteArray(2048))
        binder.demander("TEXTE", "LEGER")
        click(activity, "Accueil")
        val end2 = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds; texts idles the looper on each round, so posted updates reach
        // the screen.
        while ("LFM3 léger · 2 Ko" !in texts(activity) && System.currentTimeMillis() < end2) Thread.sleep(20)
        val shown = texts(activity)
        // The earlier refused chat must appear under Dernières demandes as a line starting with
        // the package, the kind chat and its error code.
        assertTrue(shown.toString(), "LFM3 léger · 2 Ko" in shown && "Dernières demandes" in shown && shown.any { it.startsWith("com.example.client · chat · MODELE_ABSENT") })
    }

    @Test
    fun theCompteActionOpensTheServersTab() {
        // An intent with the COMPTE action must open on the SERVEURS tab and leave the activity's
        // intent with no action.
        val intent = Intent("fr.dalvevio.android.COMPTE")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(Ecran.SERVEURS, activity.screenState.value)
        assertEquals(null, activity.intent.action)
    }

    @Test
    fun aKeyLinkStopsAtTheAllowlistAndStoresNothing() {
        // The link carries a 32-character key for PROD. Afterwards there must be no pending key,
        // no Nouvelle clé text and nothing stored under PROD.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalvevio://cle?serveur=PROD&cle=" + "a".repeat(32)))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertNull(activity.pendingKey.value)
        assertTrue("Nouvelle clé" !in texts(activity))
        assertNull(ModelManager.getInstance(activity).tokenStore.read("PROD"))
    }
}
