/*
 * The GitHub code panel's buttons, by kind: 0 copies the device code; 1 opens the page where the
 * user types it.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

class CopyCodeAction(@JvmField val status: DeviceCodePrompt, @JvmField val context: Context, @JvmField val kind: Byte) : NoArgFunction {
    override fun run(): Any? = if (kind.toInt() == 0) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("GitHub", status.userCode))
    } else {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(status.verificationUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
