/*
 * The update screen's "Page des versions" button (kind 24): opens the app's releases page on
 * GitHub.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenReleasesAction(@JvmField val context: Context, @JvmField val kind: Byte) : NoArgFunction {
    override fun run(): Any? = context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dalvevio.github", "https://github.com") + "/example-owner/dalvevio/releases"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
