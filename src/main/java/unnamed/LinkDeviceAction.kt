/*
 * The link button of the computer-linking screen (LinkScreenContent tag 0): asks the relay for a
 * one-time link code (POST /dalvevio/appareils/code → {code, expire}), shows it, and counts its
 * validity down each second; the code is dropped when it expires. Without an answer it shows the
 * relay's error.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkDeviceAction(
    @JvmField val scope: RememberedCoroutineScope,
    @JvmField val relay: CommunityRelay,
    @JvmField val seconds: MutableValue,
    @JvmField val code: MutableValue,
    @JvmField val context: Context,
) : NoArgFunction {
    override fun run(): Any? = scope.launch {
        val answer = withContext(Dispatchers.IO) { relay.sendRequest("POST", "/dalvevio/appareils/code", JsonObject()) }
        if (answer == null) {
            Toast.makeText(context, relay.lastError ?: "Connecte d'abord ton compte de la communauté.", Toast.LENGTH_LONG).show()
            return@launch
        }
        val given = answer.getString("code")
        code.setValue(given)
        seconds.setValue(answer.getInt("expire", 600))
        while (code.getValue() == given && (seconds.getValue() as Number).toInt() > 0) {
            delay(1000)
            if (code.getValue() == given) seconds.setValue((seconds.getValue() as Number).toInt() - 1)
        }
        if (code.getValue() == given) code.setValue(null)
    }
}
