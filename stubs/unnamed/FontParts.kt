/*
 * Stand-ins for androidx.core's resource font loading (ResourcesCompat, TypefaceCompat and its
 * cache, the font callback and the task posting its result) and appcompat's drawable manager, as
 * MultiHolder's attribute loading (kind 17) uses them. No font is loaded: every load reports a
 * failure; drawables come from the platform.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** Stand-in for ResourcesCompat.FontCallback. */
interface FontResultCallback {
    fun onFailed(reason: Int)
}

/** Stand-in for the runnable that hands a loaded typeface to its callback. */
class FontReadyTask(
    @JvmField val callback: FontResultCallback,
    @JvmField val typeface: Typeface,
    @JvmField val kind: Byte
) : Runnable {
    override fun run() {}
}

/** Stand-in for TypefaceCompat and its typeface cache. */
object TypefaceLoader {
    @JvmField val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun cacheKey(resources: Resources, resId: Int, path: String, cookie: Int, style: Int): String =
        "$resId-$path-$cookie-$style"

    @JvmStatic
    fun createFromFamily(
        context: Context, family: Any, resources: Resources, resId: Int, path: String, cookie: Int,
        style: Int, callback: FontResultCallback, isRequestFromLayoutInflator: Boolean
    ): Typeface? = null

    @JvmStatic
    fun createFromFile(resources: Resources, resId: Int, path: String, cookie: Int, style: Int): Typeface? = null
}

/** Stand-in for appcompat's ResourceManagerInternal: the platform loads the drawable. */
class DrawableManager {
    fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun get(): DrawableManager = instance
    }
}
